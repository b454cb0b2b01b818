/*
 * The Retrofit service for the two suspending upload calls. recordListData returns the raw
 * ResponseBody because the Gson converter cannot read the compressed answer; the caller has to
 * decompress the bytes before parsing.
 */
package com.pririra.record.net

import com.pririra.record.data.BaseResp
import com.pririra.record.data.RecordRespBean
import com.pririra.record.db.KobeBean
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordInterface {
    /**
     * Posts one event; the answer is plain JSON.
     */
    @POST("record/event")
    suspend fun recordIt(@Body bean: KobeBean): BaseResp<RecordRespBean?>

    /**
     * Posts {"events":[…]}; the answer is gzip-compressed JSON.
     */
    @POST("record/events")
    suspend fun recordListData(@Body body: RequestBody): ResponseBody
}
