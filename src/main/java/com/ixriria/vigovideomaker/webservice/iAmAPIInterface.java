/*
 * Declares three POST endpoints for Retrofit to implement; each method returns an unexecuted Call
 * that the caller must execute or enqueue, with responses converted into the listed model types.
 */
package com.ixriria.vigovideomaker.webservice;

import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeAdResponse;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoListData;
import com.ixriria.vigovideomaker.thisMeGetSettermodel.thisMeModelVideoListDataByCategory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface iAmAPIInterface {


    /**
     * Both values go in a form-encoded request body.
     */
    @FormUrlEncoded
    @POST("get_content")
    Call<thisMeAdResponse> adResponse(@Field("app_id") String packageName, @Field("type") String type);

    /**
     * The sort value is sent in the URL query string, not the body.
     */
    @POST("get-templates")
    Call<thisMeModelVideoListData> getVideoList(@Query("sort_by") String sortBy);

    @POST("get-cat-templates")
    Call<thisMeModelVideoListDataByCategory> getVideoListByCategory(@Query("sort_by") String sortBy, @Query("cat_id") String categoryId);

}
