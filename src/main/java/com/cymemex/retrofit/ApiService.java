/*
 * Declares the Retrofit endpoints for the app's backend: sign-up, login and passwords, the message
 * centre, AOI task lists, claiming, returning and submitting tasks, chunked file and log uploads,
 * income and cash-out, prize draws, practice papers and update checks. Relative paths resolve
 * against the Retrofit base URL. Most methods send form fields through @Field or @FieldMap,
 * uploads use multipart parts plus query parameters, and two send a whole object as the @Body.
 * Every reply except loadImage is wrapped in ResultModel. Methods returning Call are run by hand,
 * as the token interceptor does with refreshToken, and the rest return RxJava Observables for
 * callers to subscribe to.
 */
package com.cymemex.retrofit;

import com.zenlenix.http.ResultModel;
import com.cymemex.model.AddressBean;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.AoiMapTask;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.BooleanResult;
import com.cymemex.model.BroadcastPrizeBean;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.CashSchedules;
import com.cymemex.model.ElecOfficBean;
import com.cymemex.model.ElecOfficDetail;
import com.cymemex.model.ExceptionHelpBean;
import com.cymemex.model.ExpressPonit;
import com.cymemex.model.GetTaskCheck;
import com.cymemex.model.IncomeDetailBean;
import com.cymemex.model.LuckyDrawPrizeBean;
import com.cymemex.model.LuckyDrawResult;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.NoteListBean;
import com.cymemex.model.NotificationBean;
import com.cymemex.model.PaperAnswerBean;
import com.cymemex.model.PaperRequestParamBean;
import com.cymemex.model.PaperResponseBean;
import com.cymemex.model.PrizeCountBean;
import com.cymemex.model.PrizeRuleBean;
import com.cymemex.model.PromotionContentBean;
import com.cymemex.model.RankPageBean;
import com.cymemex.model.RecommendTaskBean;
import com.cymemex.model.RewardRecordsBean;
import com.cymemex.model.SubmitCheck;
import com.cymemex.model.Task;
import com.cymemex.model.Update;
import com.cymemex.model.UploadCheck;
import com.cymemex.model.UploadFlag;
import com.cymemex.model.UserInfo;
import com.cymemex.model.UserToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation of this interface at runtime, and each method call creates a
 * new request. A returned Call can be executed or enqueued only once, and a returned Observable
 * sends nothing until it is subscribed to, sending again on each new subscription. No headers are
 * declared on any method, so identity, location and sign headers must come from client
 * interceptors such as HeaderInterceptor.
 */
public interface ApiService {
    /**
     * 上传轨迹
     * @param options
     * @param uploadFiles
     * @return
     */
    @Multipart
    @POST("user/track.do")
    Call<ResultModel<Object>> uploadTrack(@QueryMap Map<String, String> options, @PartMap Map<String, RequestBody> uploadFiles);


    /**
     * 获取文件被校验的进度
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("file/isUpload.do")
    Call<ResultModel<UploadFlag>> isUpload(@FieldMap Map<String, String> options);

    /**
     * 文件分片上传
     *
     * @param options
     * @return
     */

    @Multipart
    @POST("file/shardUpload.do")
    Call<ResultModel<UploadFlag>> shardUpload(@QueryMap Map<String, String> options, @PartMap Map<String, RequestBody> uploadFiles);

    /**
     * 文件分片上传
     *
     * @param options
     * @return
     */

    @FormUrlEncoded
    @POST("file/shardUpload.do")
    Call<ResultModel<UploadFlag>> shardUpload(@FieldMap Map<String, String> options);

    /**
     * 上传日志
     *
     * @param options
     * @param uploadFiles
     * @return
     */
    @Multipart
    @POST("file/logsUpload.do")
    Call<ResultModel<Object>> logsUpload(@QueryMap Map<String, String> options, @PartMap Map<String, RequestBody> uploadFiles);


    /**
     * 注册
     *
     * @param options
     * @return
     */

    @FormUrlEncoded
    @POST("user/register.do")
    Observable<ResultModel<UserToken>> registerUser(@FieldMap Map<String, String> options);

    /**
     * 登录
     *
     * @param options
     * @return
     */

    @FormUrlEncoded
    @POST("user/login.do")
    Observable<ResultModel<UserToken>> loginUser(@FieldMap Map<String, String> options);

    /**
     * 忘记密码
     *
     * @param options
     * @return
     */

    @FormUrlEncoded
    @POST("user/forgotPassword.do")
    Observable<ResultModel<UserToken>> forgetPassword(@FieldMap Map<String, String> options);

    /**
     * 更换密码
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("user/resetPassword.do")
    Observable<ResultModel<UserToken>> changePassword(@FieldMap Map<String, String> options);

    /**
     * 获取验证码
     *
     * @param phone
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/smsCode.do")
    Observable<ResultModel<UserToken>> requestSmsCode(@Field("phone") String phone, @Field("type") int type);


    /**
     * 完善信息
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("user/bind.do")
    Observable<ResultModel<UserToken>> improveUserInfo(@FieldMap Map<String, String> options);

    /**
     * 补全常用名和住处
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("user/modify.do")
    Observable<ResultModel<Object>> modify(@FieldMap Map<String, String> options);

    /**
     * 用户信息认证
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("user/verify.do")
    Observable<ResultModel<Object>> perfectUserInfo(@FieldMap Map<String, String> options);


    /**
     * 通知接口拉取
     *
     * @param action
     * @param msg_time
     * @param page_size
     * @return
     */
    @FormUrlEncoded
    @POST("msgcenter/pull.do")
    Observable<ResultModel<List<NotificationBean>>> getPullMsgData(@Field("action") String action, @Field("msg_time") String msg_time, @Field("page_size") int page_size);


    /**
     * 未读消息提醒
     *
     * @return
     */
    @POST("msgcenter/unread.do")
    Observable<ResultModel<MsgStatusBean>> getMsgCheckStatus();

    /**
     * 业务信息回调确认
     *
     * @param msg_ids
     * @return
     */
    @FormUrlEncoded
    @POST("msgcenter/msgRead.do")
    Observable<ResultModel<Object>> getMsgCallback(@Field("msg_ids") String msg_ids);

    /**
     * 获取用户基本信息
     *
     * @return
     */
    @POST("user/info.do")
    Observable<ResultModel<UserInfo>> userInfo();

    /**
     * 账号检测
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("user/accountCheck.do")
    Observable<ResultModel<BooleanResult>> accountCheck(@FieldMap Map<String, String> options);

    /**
     * 检测手机号是否已被使用
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("user/phoneUsed.do")
    Observable<ResultModel<BooleanResult>> phoneUsed(@FieldMap Map<String, String> options);

    /**
     * 申请提现时，问询服务
     *
     * @return
     */
    @POST("user/tocashCheck.do")
    Observable<ResultModel<Object>> tocashCheck();

    /**
     * 提现请求
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("user/tocash.do")
    Observable<ResultModel<Object>> getCash(@FieldMap Map<String, String> options);


    /**
     * 账户基础配置
     *
     * @return
     */
    @POST("sys/baseinfo.do")
    Observable<ResultModel<BaseInfo>> getBaseInfo();

    /**
     * 取AOI列表任务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/aoiTasks.do")
    Observable<ResultModel<List<Task>>> getTask(@Field("guid") String guid);


    /**
     * 图片加载操作
     */
    @GET
    Call<ResponseBody> loadImage(@Url String url);

    /**
     * 上传AOI包给服务器
     *
     * @param options
     * @param uploadFiles
     * @return
     */
    @Multipart
    @POST("/MarioAPIServer/task/submit.do")
    Observable<ResultModel<Object>> uploadFileInfo(@QueryMap Map<String, String> options, @PartMap Map<String, RequestBody> uploadFiles);

    /**
     * 上传AOI包
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("task/submitAvsRoad.do")
    Observable<ResultModel<Object>> submitAoiTask(@FieldMap Map<String, String> options);

    /**
     * 提交前校验
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("task/submitCheck.do")
    Observable<ResultModel<SubmitCheck>> submitCheck(@FieldMap Map<String, String> options);

    /**
     * APP升级相关
     *
     * @return
     */
    @POST("sys/appUpdateCheck.do")
    Observable<ResultModel<Update>> checkAppUpdate();

    /**
     * APP升级相关
     *
     * @return
     */
    @POST("sys/updateCheck.do")
    Observable<ResultModel<Update>> checkUpdate();


    @FormUrlEncoded
    @POST("aoi/aoiBuildingPolygon.do")
    Observable<ResultModel<List<BuildingPolygon>>> aoiBuildingPolygon(@Field("aoi_guid") String guid);


    /**
     * 领取AOI后从服务器获取任务详情数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/getAoiPackage.do")
    Observable<ResultModel<List<Task>>> receiveAoiTask(@Field("classify") int classify, @Field("guid") String guid);

    /**
     * 获取楼栋的配置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/config.do")
    Observable<ResultModel<List<BuildunitRetryBean>>> getBuildUnitAttrResult(@Field("guid") String guid, @Field("taskId") String taskId);

    /**
     * 驳回原因从服务器获取
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/extraInfo.do")
    Observable<ResultModel<Task>> getTaskNoPassReason(@Field("taskId") String taskId);

    /**
     * aoi取消正在制作的任务领取
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/returnAoiPackage.do")
    Observable<ResultModel<Object>> returnAoiTask(@FieldMap Map<String, String> options);

    /**
     * Unlike the other task endpoints this is not form-encoded. The GetTaskCheck object is turned
     * into the request body by whatever converter the Retrofit instance uses, and the reply's
     * BooleanResult carries the check outcome.
     */
    @POST("task/aoiGetCheck.do")
    Observable<ResultModel<BooleanResult>> completeCheck(@Body GetTaskCheck getTaskCheck);


    /**
     * 上报异常反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/addAoiErrorTask.do")
    Observable<ResultModel<Object>> uploadAoiError(@FieldMap Map<String, String> options);

    /**
     * 获取aoi缩略图
     *
     * @param filename
     * @return
     */
    @GET("file/download.do")
    Observable<ResultModel<Object>> getImage(@Query("filename") String filename);

    /**
     * 图档格式校验
     *
     * @param guid
     * @return
     */
    @FormUrlEncoded
    @POST("file/uploadCheck.do")
    Observable<ResultModel<UploadCheck>> uploadCheck(@Field("guid") String guid);

    /**
     * 【待制作、已制作、漏采、不予采集、我的专题】公用一个接口
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("task/mytask.do")
    Observable<ResultModel<List<AoiListTask>>> getAoiListTask(@FieldMap Map<String, Integer> options);


    /**
     * 【待制作、已制作、漏采、不予采集、我的专题】公用一个接口
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("task/todoList.do")
    Observable<ResultModel<List<AoiListTask>>> getTodoListTask(@FieldMap Map<String, Integer> options);


    /**
     * 制作专题对应积分收入明细
     *
     * @param classify
     * @param task_id
     * @param sub_type
     * @return
     */
    @FormUrlEncoded
    @POST("task/earningDetail.do")
    Observable<ResultModel<List<IncomeDetailBean.IncomeDetailInfo>>> getIncomeData(@Field("classify") int classify, @Field("guid") String task_id, @Field("sub_type") int sub_type);

    /**
     * 地图获取列表专题数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/aoiPackages.do")
    Observable<ResultModel<List<AoiMapTask>>> getAoiMapTask(@FieldMap Map<String, String> options);

    /**
     * 主界面获取我的采集
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/aoiWorkTasks.do")
    Observable<ResultModel<List<AoiListTask>>> getReceivedMapTask(@FieldMap Map<String, String> options);

    /**
     * 制作专题对应积分收入 激励
     *
     * @param task_id
     * @param sub_type
     * @return
     */
    @FormUrlEncoded
    @POST("task/needwork.do")
    Observable<ResultModel<NeedWorkBean>> getNeedWork(@Field("guid") String task_id, @Field("taskType") int sub_type);

    /**
     * 催办审核
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("task/urge.do")
    Observable<ResultModel<Object>> loadUrgeReview(@FieldMap Map<String, Object> options);

    /**
     * 获取收入包信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/earningPackage.do")
    Observable<ResultModel<String>> getIncomePackage(@Field("earning_package_id") int earning_package_id);

    /**
     * 返利明细
     *
     * @param currentPage
     * @return
     */
    @FormUrlEncoded
    @POST("user/tocashDetail.do")
    Observable<ResultModel<List<CashSchedules>>> cashSchedules(@Field("currentPage") int currentPage);

    /**
     * 查询排行榜信息
     *
     * @param type 任务类型:1日2周3月
     * @return
     */
    @FormUrlEncoded
    @POST("user/rank.do")
    Observable<ResultModel<RankPageBean>> rankData(@Field("type") int type);

    /**
     * 生产问题
     *
     * @param role     类型
     * @param category 用户名
     * @return
     */
    @FormUrlEncoded
    @POST("user/questions.do")
    Observable<ResultModel<List<ExceptionHelpBean.ExceptionHelpInfo>>> getExceptionHelpData(@Field("type") int role, @Field("username") String category);


    /**
     * 电子公函列表
     *
     * @param username 手机号
     * @return
     */
    @GET("user/officialLetterList.do")
    Observable<ResultModel<List<ElecOfficBean.ElecOfficInfo>>> getElectronicOfficialData(@Query("username") String username);


    /**
     * 活动内容
     *
     * @return
     */
    @GET("user/activities.do")
    Observable<ResultModel<List<PromotionContentBean.ActListBean>>> getPromotionContent();


    /**
     * 具体详情
     *
     * @param id 对应的id
     * @return
     */
    @GET("officialDetail.do")
    Observable<ResultModel<ElecOfficDetail>> getElectronicOfficiaDetail(@Query("id") String id);


    /**
     * 快递信息
     *
     * @param id 查询参数
     * @return
     */
    @FormUrlEncoded
    @POST("express/point.do")
    Observable<ResultModel<List<ExpressPonit>>> getExpressPoint(@FieldMap HashMap<String, String> id);

    /**
     * 领取记录
     *
     * @param num 页数
     * @return
     */
    @FormUrlEncoded
    @POST("prize/list.do")
    Observable<ResultModel<List<RewardRecordsBean>>> getPrizeList(@Field("page_num") int num);

    /**
     * 积分规则
     *
     * @param type 规则类型：
     *             1：抽奖规则
     *             2：道具卡说明
     * @return
     */
    @FormUrlEncoded
    @POST("prize/rules.do")
    Observable<ResultModel<List<PrizeRuleBean>>> getPrizeRules(@Field("classify") int type);


    /**
     * 领取记录中收货
     *
     * @param user_prize_id 中奖对应的user_prize_id
     * @return
     */
    @FormUrlEncoded
    @POST("prize/received.do")
    Observable<ResultModel<Object>> confirmReceived(@Field("user_prize_id") int user_prize_id);


    /**
     * 领奖地址信息列表
     *
     * @param user_prize_id 中奖对应的user_prize_id
     * @return
     */
    @FormUrlEncoded
    @POST("prize/userAddr.do")
    Observable<ResultModel<AddressBean>> getUserAddressInfo(@Field("user_prize_id") int user_prize_id);


    /**
     * 领奖地址信息提交
     *
     * @param options 中奖对应的user_prize_id
     * @return
     */
    @FormUrlEncoded
    @POST("prize/addrInfoSubmit.do")
    Observable<ResultModel<Object>> submitAddressInfo(@FieldMap Map<String, Object> options);

    /**
     * 模拟答题
     *
     * @return
     */
    @POST("user/newPaper.do")
    Observable<ResultModel<PaperAnswerBean>> getProducePaper();

    /**
     * 模拟答题批改
     *
     * @param options post请求参数对象
     * @return
     */
    @POST("user/paperSubmit.do")
    Observable<ResultModel<PaperResponseBean>> getResponsePaper(@Body PaperRequestParamBean options);


    @POST("prize/query.do")
    Observable<ResultModel<List<LuckyDrawPrizeBean>>> loadLuckyDrawPrizes();

    /**
     * The int is sent as the form field num, and the reply is a list of BroadcastPrizeBean.
     */
    @FormUrlEncoded
    @POST("prize/namelist.do")
    Observable<ResultModel<List<BroadcastPrizeBean>>> loadBroadcastPrizes(@Field("num") int num);

    /**
     * 抽奖
     *
     * @param chanceType 奖励类型：1：普通奖励2：活动奖励（仅支持1）
     * @return
     */
    @POST("prize/luckyDraw.do")
    Observable<ResultModel<LuckyDrawResult>> takePrize(@Query("chance_type") Integer chanceType);

    /**
     * 获取任务概要
     *
     * @return
     */
    @POST("task/progress.do")
    Observable<ResultModel<PrizeCountBean>> getTaskProgress();

    /**
     * 猜你想接任务
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("task/findPackages.do")
    Observable<ResultModel<RecommendTaskBean>> getRecommendTask(@FieldMap Map<String, String> options);

    /**
     * 发布的公告
     *
     * @return
     */
    @POST("user/noteList.do")
    Observable<ResultModel<List<NoteListBean>>> userNoteInfo();


    /**
     * This returns a Call, not an Observable, so that HttpTokenRefreshInterceptor can run it with
     * execute() on the OkHttp thread it already occupies and wait for the new token. That
     * interceptor matches the path ending user/refresh.do, so a 401 from this endpoint never
     * starts another refresh. Renaming the path means updating that check too.
     */
    @POST("user/refresh.do")
    @FormUrlEncoded
    Call<ResultModel<UserToken>> refreshToken(@Field("refresh_token") String refreshToken);
}
