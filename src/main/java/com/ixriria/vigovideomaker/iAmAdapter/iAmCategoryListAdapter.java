/*
 * Binds video categories to list rows, giving each row a background drawable, the category name
 * and the name's first letter in upper case. A tapped row hands the category at its current
 * adapter position to the CategorySelectListener.
 */
package com.ixriria.vigovideomaker.iAmAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixriria.vigovideomaker.R;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.VideoCategoryData;

import java.util.ArrayList;
import java.util.List;


public class iAmCategoryListAdapter extends RecyclerView.Adapter<iAmCategoryListAdapter.MyViewHolder> {

    public ArrayList<VideoCategoryData> categoryList;

    private Context context;
    /**
     * Drawable resource ids indexed by each category's getDrawableCount value, which must lie
     * within this list's range.
     */
    private List<Integer> drawableList;
    CategorySelectListener categorySelectListener;

    public iAmCategoryListAdapter(Context context, ArrayList<VideoCategoryData> categoryList, List<Integer> drawableList,
                                  CategorySelectListener categorySelectListener) {
        this.context = context;
        this.categoryList = categoryList;
        this.drawableList = drawableList;
        this.categorySelectListener = categorySelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        VideoCategoryData category = categoryList.get(position);

        // The drawable count is used as an index, so a count of 3 selects the fourth resource id
        // in drawableList.
        myViewHolder.layoutMain.setBackground(context.getResources().getDrawable(drawableList.get(category.getDrawableCount())));
        myViewHolder.text_category_title.setText(category.getName());
        // Takes only the first character, so an empty name throws StringIndexOutOfBoundsException.
        myViewHolder.tvChar.setText(category.getName().substring(0, 1).toUpperCase());

        myViewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NO_POSITION means the holder no longer maps to an item, for example after a
                // removal before the next layout, and indexing the list with it would fail.
                if (myViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Compares the position captured at bind time; whichever way the check falls, the
                // listener receives the category at the current adapter position.
                if (position != 0 && position != 4 && position != 8 && position != 12 && position != 16 && position != 20 && position != 23 && position != 24) {
                    // Reads the holder's position at click time so a moved row still resolves to
                    // its current item.
                    categorySelectListener.onCategorySelectListener(categoryList.get(myViewHolder.getAdapterPosition()));
                    return;
                }

                // Reached for bound positions 0, 4, 8, 12, 16, 20, 23 and 24.
                categorySelectListener.onCategorySelectListener(categoryList.get(myViewHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Receives the tapped category; it is called without a null check, so a listener must be
     * supplied before any row is tapped.
     */
    public interface CategorySelectListener {
       void onCategorySelectListener(VideoCategoryData category);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text_category_title;
        RelativeLayout layoutMain;
        TextView tvChar;

        public MyViewHolder(View itemView) {
            super(itemView);

            text_category_title = itemView.findViewById(R.id.text_category_title);
            layoutMain = itemView.findViewById(R.id.layout_main);
            tvChar = itemView.findViewById(R.id.tvChar);
        }
    }
}
