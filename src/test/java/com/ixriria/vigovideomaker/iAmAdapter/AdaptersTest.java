/*
 * Tests the three adapters on their own. Each one is bound into a real RecyclerView 1080 px wide
 * at density 3. The tests check the row texts, the thumbnail sizes, the ad rows, the category
 * background, and the click handling, including a null listener and a row whose adapter has been
 * removed. Listeners write into the shared selected array so that the assertions can read what
 * they were given.
 */
package com.ixriria.vigovideomaker.iAmAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixriria.vigovideomaker.R;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.MyCreationVideoData;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.VideoCategoryData;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoList;
import com.ixriria.vigovideomaker.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

// At density 3 and 1080 pixels wide, as in MyVideoListAdapter's comment.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Slot 0 receives the id or position given to a listener, and slot 1 the item. Slot 0 is set
     * to null before checks that expect no call.
     */
    private final Object[] selected = new Object[2];

    private View row(RecyclerView.Adapter<?> adapter, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A measure spec of 0 means UNSPECIFIED, so the list grows to hold every row, and
        // findViewHolderForAdapterPosition finds any position, even 7.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        // Runs work that was posted to the main looper, such as the ad stub's load answer, before
        // the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ArrayList<thisMeModelVideoList> templates() {
        ArrayList<thisMeModelVideoList> templates = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Gson reads this unquoted JSON because its fromJson is lenient. The loop gives ids
            // 100–107, titles T0–T7, each 720×1280.
            templates.add(new Gson().fromJson("{id: " + (100 + i) + ", title: T" + i + ", width: 720, height: 1280}", thisMeModelVideoList.class));
        }
        return templates;
    }

    @Test
    public void templateGridShowsTitlesSizesThumbsPlacesAdsAndHandsClicks() {
        ArrayList<thisMeModelVideoList> templates = templates();
        MyVideoListAdapter adapter = new MyVideoListAdapter(templates, context, new MyVideoListAdapter.VideoSelectListener() {
            @Override
            public void onVideoSelectListener(int videoId, thisMeModelVideoList video) {
                selected[0] = videoId;
                selected[1] = video;
            }
        });
        View row = row(adapter, 3);
        assertEquals("T3", text(row, R.id.tv_video_name));
        ViewGroup.LayoutParams thumb = row.findViewById(R.id.video_list_thumb).getLayoutParams();
        assertEquals(516, thumb.width);
        // Matches the start test's formula at density 3: (1080 / 2 − 24 − 15) × 1280 / 720 =
        // 890.67, cut to 890.
        assertEquals(890, thumb.height);
        // In an eight-item list, positions 2 and 7 are ad rows, while position 3 still shows the
        // template at index 3.
        assertEquals(MyVideoListAdapter.AD_TYPE, adapter.getItemViewType(2));
        assertEquals(MyVideoListAdapter.AD_TYPE, adapter.getItemViewType(7));

        // A template click passes the template's id (103), not its position, along with the same
        // list object.
        row.performClick();
        assertEquals(103, selected[0]);
        assertSame(templates.get(3), selected[1]);
        selected[0] = null;
        // With a null listener, a click must do nothing and must not throw; slot 0 staying null
        // proves no call.
        row(new MyVideoListAdapter(templates, context, null), 3).performClick();
        assertNull(selected[0]);
    }

    @Test
    public void adRowShowsTheLoadedAdAndStaysEmptyWhenItFails() {
        // The ad row reads Utils.FB_Native when it is bound. The ad stub puts the placement id
        // into the title and the button text.
        Utils.FB_Native = "placement-7";
        View adRow = row(new MyVideoListAdapter(templates(), context, null), 2);
        assertEquals("Advertiser placement-7", text(adRow, R.id.native_ad_title));
        assertEquals("Open placement-7", text(adRow, R.id.native_ad_call_to_action));

        // An empty placement id makes the stub's load fail, and the ad container is left with no
        // child views.
        Utils.FB_Native = "";
        adRow = row(new MyVideoListAdapter(templates(), context, null), 2);
        assertEquals(0, ((ViewGroup) adRow.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void categoryGridShowsNameLetterAndBackgroundAndHandsClicks() {
        VideoCategoryData category = new Gson().fromJson("{id: 4, name: travel}", VideoCategoryData.class);
        // Index 1 picks the second drawable in the list given to the adapter, which the background
        // color check below compares.
        category.setDrawableCount(1);
        View row = row(new iAmCategoryListAdapter(context, new ArrayList<>(Arrays.asList(category)),
                Arrays.asList(R.drawable.category_back_1, R.drawable.category_back_2),
                new iAmCategoryListAdapter.CategorySelectListener() {
                    @Override
                    public void onCategorySelectListener(VideoCategoryData category) {
                        selected[1] = category;
                    }
                }), 0);
        assertEquals("travel", text(row, R.id.text_category_title));
        // The letter is the name's first character in upper case: "travel" gives "T".
        assertEquals("T", text(row, R.id.tvChar));
        assertEquals(((GradientDrawable) context.getDrawable(R.drawable.category_back_2)).getColor(),
                ((GradientDrawable) row.getBackground()).getColor());

        row.performClick();
        assertSame(category, selected[1]);
        ((RecyclerView) row.getParent()).setAdapter(null);
        row.performClick();
    }

    @Test
    public void myCreationsHideTheNameSizeThumbsAndHandPositionsOnClick() {
        ArrayList<MyCreationVideoData> videos = new ArrayList<>(Arrays.asList(
                new MyCreationVideoData("/a.mp4", 1280, 720), new MyCreationVideoData("/b.mp4", 720, 1280)));
        View row = row(new iAmVideoListAdapter(videos, context, new iAmVideoListAdapter.VideoSelectListener() {
            @Override
            public void onVideoSelectListener(int videoId, MyCreationVideoData video) {
                selected[0] = videoId;
                selected[1] = video;
            }
        }), 1);
        // Saved video rows hide the name strip that template rows show.
        assertEquals(View.GONE, row.findViewById(R.id.layout_video_name).getVisibility());
        assertEquals(890, row.findViewById(R.id.video_list_thumb).getLayoutParams().height);

        row.performClick();
        // Unlike the template adapter, this listener gets the row's position (1), not an id.
        assertEquals(1, selected[0]);
        assertSame(videos.get(1), selected[1]);
        selected[0] = null;
        ((RecyclerView) row.getParent()).setAdapter(null);
        row.performClick();
        // A null listener must make a click a no-op.
        row(new iAmVideoListAdapter(videos, context, null), 1).performClick();
        assertNull(selected[0]);
    }
}
