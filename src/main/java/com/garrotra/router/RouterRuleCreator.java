package com.garrotra.router;

import com.cymemex.module.guide.MainGuideActivity;
import com.cymemex.module.help.MainHelpActivity;
import com.cymemex.module.help.MainHelpActivity2;
import com.cymemex.module.help.NormalPreviewPhotoActivity;
import com.cymemex.module.help.TakePhotoHelpActivity;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.mine.answer.CheckAnswerActivity;
import com.cymemex.module.mine.answer.CheckAnswerListActivity;
import com.cymemex.module.mine.answer.OriginalPhotoAnswerActivity;
import com.cymemex.module.mine.basic.BasicOperateActivity;
import com.cymemex.module.mine.basic.BasicOperateDetailActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpDetailActivity;
import com.cymemex.module.mine.income.getcash.GetCashActivity;
import com.cymemex.module.mine.income.schedules.SchedulesActivity;
import com.cymemex.module.mine.info.ChangeInfoActivity;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressActivity;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsActivity;
import com.cymemex.module.mine.lotterydraw.rule.PriceRuleActivity;
import com.cymemex.module.mine.official.ElectronicOfficialActivity;
import com.cymemex.module.mine.official.page.ElectronicPhotoWebActivity;
import com.cymemex.module.mine.password.PasswordActivity;
import com.cymemex.module.mine.phone.ChangePhoneActivity;
import com.cymemex.module.mine.rank.RankListActivity;
import com.cymemex.module.mine.setting.SettingActivity;
import com.cymemex.module.mine.user.UserInfoActivity;
import com.cymemex.module.mine.video.VideoHelpActivity;
import com.cymemex.module.mine.video.VideoHelpDetailActivity;
import com.cymemex.module.promotion.PromotionPreviewActivity;
import com.cymemex.module.push.XgPushListActivity;
import com.cymemex.module.push.detail.MsgDetailActivity;
import com.cymemex.module.task.tasklist.submitted.audit.AuditResultDetailActivity;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity2;
import com.cymemex.module.task.tasklist.submitted.income.IncomeRuleActivity;
import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoActivity;
import com.cymemex.module.task.taskmap.errors.BeforeCollectionErrorsActivity;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;
import com.cymemex.module.user.ForbiddenActivity;
import com.cymemex.module.user.ForgetPasswordActivity;
import com.cymemex.module.user.ImproveUserInfoActivity;
import com.cymemex.module.user.PhonePasswordLoginActivity;
import com.cymemex.module.user.SfLoginActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.cymemex.module.user.UserLicenseActivity;
import com.cymemex.module.user.UserRegisterActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity1;
import com.cymemex.module.work.buildingwork.BuildingNoAttrWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingNoCellgateWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingUnitAttrRetryWorkActivity;
import com.cymemex.module.work.buildingwork.BuildingWorkActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgateNoAttrPhotoActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsActivity;
import com.cymemex.module.work.camera.CameraActivity;
import com.cymemex.module.work.camera.CellgateCameraActivity;
import com.cymemex.module.work.camera.CellgateNoAttrCameraActivity;
import com.cymemex.module.work.camera.CellgateNormalPreviewPhotoActivity;
import com.cymemex.module.work.camera.LandscapePhotoPreviewActivity;
import com.cymemex.module.work.camera.PhotoPreviewActivity;
import com.cymemex.module.work.camera.RoadCameraActivity;
import com.cymemex.module.work.road.PathDepictActivity;
import com.cymemex.module.work.road.RoadGuideVideoActivity;
import com.cymemex.module.work.road.attr.RoadPreviewTagPhotoActivity;
import com.cymemex.module.work.road.attr.RoadTagPhotoActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity2;
import com.cymemex.module.work.sweepstreet.TagPhotoActivity;
import com.cymemex.module.work.sweepstreet.TakePhotoActivity;
import com.cymemex.module.work.sweepstreet.tag.TagPhotoActivity2;
import com.cymemex.module.work.video.PlayVideoActivity;
import com.cymemex.module.work.video.PreviewVideoActivity;
import com.cymemex.module.work.video.VideoActivity;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.garrotra.nonview.router.module.ActionRouteRule;
import com.garrotra.nonview.router.module.ActivityRouteRule;
import com.garrotra.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements RouteCreator by hard-coding every route. Adding a screen means importing its class
 * and adding one put call with an unused key, because putting a repeated key into the HashMap
 * silently replaces the earlier rule.
 */
public class RouterRuleCreator implements RouteCreator {

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        // A fresh local map per call means a caller that mutates the returned map cannot affect
        // what a later call returns. Insertion order is not kept, so the order of the put calls
        // below carries no meaning.
        Map<String, ActivityRouteRule> rules = new HashMap<>();

        //region 新手指引模块
        rules.put("host://MainGuide", new ActivityRouteRule(MainGuideActivity.class));//指引

        rules.put("host://MainHelp", new ActivityRouteRule(MainHelpActivity.class));//帮助页

        rules.put("host://MainHelp2", new ActivityRouteRule(MainHelpActivity2.class));//帮助页

        rules.put("host://NormalPreviewPhoto", new ActivityRouteRule(NormalPreviewPhotoActivity.class));//预览图片

        rules.put("host://TakePhotoHelp", new ActivityRouteRule(TakePhotoHelpActivity.class));//拍照指引

        //endregion

        //region 首页
        rules.put("host://Main", new ActivityRouteRule(MainActivity.class));

        //endregion

        //region 个人中心 - 答案
        rules.put("host://CheckAnswer", new ActivityRouteRule(CheckAnswerActivity.class));

        rules.put("host://CheckAnswerList", new ActivityRouteRule(CheckAnswerListActivity.class));

        rules.put("host://OriginalPhotoAnswer", new ActivityRouteRule(OriginalPhotoAnswerActivity.class));
        //endregion

        //region 个人中心 - 基础操作
        rules.put("host://BasicOperate", new ActivityRouteRule(BasicOperateActivity.class));

        // The detail screen has its own key and class, separate from the list entry above it.
        rules.put("host://BasicOperateDetail", new ActivityRouteRule(BasicOperateDetailActivity.class));
        //endregion

        //region 个人中心 - 异常帮助
        rules.put("host://ExceptionHelp", new ActivityRouteRule(ExceptionHelpActivity.class));//列表

        rules.put("host://ExceptionHelpDetail", new ActivityRouteRule(ExceptionHelpDetailActivity.class));//详情
        //endregion

        //region 个人中心 - 收益
        rules.put("host://GetCash", new ActivityRouteRule(GetCashActivity.class));//提现

        // Like every rule in this map outside the business region, this one is built from its
        // class alone, with no interceptor.
        rules.put("host://Schedules", new ActivityRouteRule(SchedulesActivity.class));//结算
        //endregion

        //region 个人中心 - 个人信息
        rules.put("host://ChangeInfo", new ActivityRouteRule(ChangeInfoActivity.class));
        //endregion

        //region 个人中心 - 幸运转盘
        rules.put("host://LuckySpin", new ActivityRouteRule(LuckySpinActivity.class));

        rules.put("host://PerfectReceivingAddress", new ActivityRouteRule(PerfectReceivingAddressActivity.class));//完善收货地址

        rules.put("host://RewardRecords", new ActivityRouteRule(RewardRecordsActivity.class));//奖品记录

        rules.put("host://PriceRule", new ActivityRouteRule(PriceRuleActivity.class));//活动规则
        //endregion

        //region 个人中心 - official
        rules.put("host://ElectronicOfficial", new ActivityRouteRule(ElectronicOfficialActivity.class));

        // This key maps to a class from a sub-package of the official module, and it is registered
        // the same way as the others.
        rules.put("host://ElectronicPhotoWeb", new ActivityRouteRule(ElectronicPhotoWebActivity.class));
        //endregion

        //region 个人中心
        rules.put("host://Password", new ActivityRouteRule(PasswordActivity.class));

        rules.put("host://ChangePhone", new ActivityRouteRule(ChangePhoneActivity.class));

        rules.put("host://RankList", new ActivityRouteRule(RankListActivity.class));

        rules.put("host://Setting", new ActivityRouteRule(SettingActivity.class));

        rules.put("host://UserInfo", new ActivityRouteRule(UserInfoActivity.class));

        rules.put("host://VideoHelp", new ActivityRouteRule(VideoHelpActivity.class));

        rules.put("host://VideoHelpDetail", new ActivityRouteRule(VideoHelpDetailActivity.class));

        //endregion

        //region 推荐

        rules.put("host://PromotionPreview", new ActivityRouteRule(PromotionPreviewActivity.class));

        //endregion

        //region 推送通知
        rules.put("host://MsgDetail", new ActivityRouteRule(MsgDetailActivity.class));

        // The key keeps the class name without its "Activity" suffix, the convention nearly every
        // key in this map follows.
        rules.put("host://XgPushList", new ActivityRouteRule(XgPushListActivity.class));

        //endregion

        //region 已提交模块
        rules.put("host://AuditResultDetail", new ActivityRouteRule(AuditResultDetailActivity.class));

        rules.put("host://IncomeDetail", new ActivityRouteRule(IncomeDetailActivity.class));
        rules.put("host://IncomeDetail2", new ActivityRouteRule(IncomeDetailActivity2.class));

        // This key sits in the submitted-task region and has no link to the income schedule routes
        // in the personal centre.
        rules.put("host://IncomeRule", new ActivityRouteRule(IncomeRuleActivity.class));

        rules.put("host://PreviewPhoto", new ActivityRouteRule(PreviewPhotoActivity.class));
        //endregion

        //region 地图模式模块
        rules.put("host://BeforeCollectionErrors", new ActivityRouteRule(BeforeCollectionErrorsActivity.class));

        // Both map-mode error routes are plain rules with no interceptor.
        rules.put("host://TaskMapErrors", new ActivityRouteRule(TaskMapErrorsActivity.class));
        //endregion

        //region 用户模块
        rules.put("host://Forbidden", new ActivityRouteRule(ForbiddenActivity.class));

        rules.put("host://ForgetPassword", new ActivityRouteRule(ForgetPasswordActivity.class));

        rules.put("host://ImproveUserInfo", new ActivityRouteRule(ImproveUserInfoActivity.class));

        rules.put("host://PhonePasswordLogin", new ActivityRouteRule(PhonePasswordLoginActivity.class));

        // Registered like the other login routes here, with no extra configuration.
        rules.put("host://SfLogin", new ActivityRouteRule(SfLoginActivity.class));

        rules.put("host://SmsCodeLogin", new ActivityRouteRule(SmsCodeLoginActivity.class));

        rules.put("host://UserLicense", new ActivityRouteRule(UserLicenseActivity.class));

        rules.put("host://UserRegister", new ActivityRouteRule(UserRegisterActivity.class));
        //endregion

        //region 业务模块
        rules.put("host://AoiCollection", new ActivityRouteRule(AoiCollectionActivity.class)
                .setInterceptors(TaskWorkRouterInterceptor.class));
        // The first six business routes chain setInterceptors(TaskWorkRouterInterceptor.class) on
        // the new rule. The chained call's result is what put stores, so it must return the rule
        // itself. The digit "1" is part of this key, unlike the "2" suffix used elsewhere.
        rules.put("host://AoiCollection1", new ActivityRouteRule(AoiCollectionActivity1.class)
                .setInterceptors(TaskWorkRouterInterceptor.class));
        // This is one of the four building-work routes that, along with the two AOI routes, are
        // the only entries in the map carrying an interceptor.
        rules.put("host://BuildingNoAttrWork", new ActivityRouteRule(BuildingNoAttrWorkActivity.class)
                .setInterceptors(TaskWorkRouterInterceptor.class));
        rules.put("host://BuildingNoCellgateWork", new ActivityRouteRule(BuildingNoCellgateWorkActivity.class)
                .setInterceptors(TaskWorkRouterInterceptor.class));
        rules.put("host://BuildingUnitAttrRetryWork", new ActivityRouteRule(BuildingUnitAttrRetryWorkActivity.class)
                .setInterceptors(TaskWorkRouterInterceptor.class));
        // This is the last intercepted route. Entries from here on are plain rules even though
        // they are in the same region.
        rules.put("host://BuildingWork", new ActivityRouteRule(BuildingWorkActivity.class)
                .setInterceptors(TaskWorkRouterInterceptor.class));
        rules.put("host://TagCellgateNoAttrPhoto", new ActivityRouteRule(TagCellgateNoAttrPhotoActivity.class));
        rules.put("host://TagCellgatePhoto", new ActivityRouteRule(TagCellgatePhotoActivity.class));
        rules.put("host://BuildingErrors", new ActivityRouteRule(BuildingErrorsActivity.class));

        // Nine camera and photo-preview routes follow, each one rule wrapping one class with no
        // interceptor.
        rules.put("host://Camera", new ActivityRouteRule(CameraActivity.class));
        rules.put("host://CellgateCamera", new ActivityRouteRule(CellgateCameraActivity.class));
        rules.put("host://CellgateNoAttrCamera", new ActivityRouteRule(CellgateNoAttrCameraActivity.class));
        rules.put("host://CellgateNormalPreviewPhoto", new ActivityRouteRule(CellgateNormalPreviewPhotoActivity.class));
        rules.put("host://LandscapePhotoPreview", new ActivityRouteRule(LandscapePhotoPreviewActivity.class));
        rules.put("host://PhotoPreview", new ActivityRouteRule(PhotoPreviewActivity.class));
        rules.put("host://RoadCamera", new ActivityRouteRule(RoadCameraActivity.class));
        rules.put("host://RoadPreviewTagPhoto", new ActivityRouteRule(RoadPreviewTagPhotoActivity.class));
        rules.put("host://RoadTagPhotoActivity", new ActivityRouteRule(RoadTagPhotoActivity.class));

        rules.put("host://PathDepict", new ActivityRouteRule(PathDepictActivity.class));
        // The road routes have no interceptor, unlike the building-work routes above.
        rules.put("host://RoadGuideVideo", new ActivityRouteRule(RoadGuideVideoActivity.class));

        rules.put("host://SweepStreet", new ActivityRouteRule(SweepStreetActivity.class));
        rules.put("host://SweepStreet2", new ActivityRouteRule(SweepStreetActivity2.class));
        rules.put("host://TagPhoto2", new ActivityRouteRule(TagPhotoActivity2.class));
        rules.put("host://TagPhoto", new ActivityRouteRule(TagPhotoActivity.class));
        rules.put("host://TakePhoto", new ActivityRouteRule(TakePhotoActivity.class));

        // Three video routes close the table. They are plain rules with no interceptor.
        rules.put("host://PlayVideo", new ActivityRouteRule(PlayVideoActivity.class));
        rules.put("host://PreviewVideo", new ActivityRouteRule(PreviewVideoActivity.class));
        rules.put("host://Video", new ActivityRouteRule(VideoActivity.class));
        //endregion

        return rules;
    }

    /**
     * Returns an empty map, so this creator contributes no action routes. Each call still
     * allocates a new, mutable HashMap.
     */
    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        Map<String, ActionRouteRule> rules = new HashMap<>();
        // The map is returned with no entries put in it.
        return rules;
    }
}
