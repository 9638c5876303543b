/*
 * Builds request descriptions for the shop's HTTP API. Each static factory creates a fresh
 * CommonModel, sets the HTTP method and an address, puts the named parameters the endpoint needs,
 * and returns the model as a NetApi for the caller to execute elsewhere. The class has no fields,
 * so calls share no state, may be made in any order, and each returned model is independent of the
 * others. Most paged builders take a zero-based page index and send it plus one as pageNumber, but
 * a few pass the value through unchanged. Some builders switch the body to JSON, read fields from
 * caller beans, or pick an address or tag from an argument.
 */
package com.dradera.pgy.dao;

import android.text.TextUtils;

import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.model.CommonModel;
import com.dradera.pgy.bean.common.DemanPost;
import com.dradera.pgy.bean.common.FlashGoods;
import com.dradera.pgy.bean.common.GiftPost;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.main.cart.bean.CheckGoods;
import com.dradera.pgy.main.cart.bean.ChoiceGoods;
import com.dradera.pgy.module.feed.FeedPost;
import com.dradera.pgy.module.qualification.UpBean;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 还接口的地方
 */
public class CommonApi {

    /**
     * Builds a bare POST to the invalid-login address. No parameters are put, so the request
     * carries only what CommonModel adds by itself.
     */
    public static NetApi buildInvalid() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/login/invalid");
        return model;


    }
   // 选中的优惠券领取api
    public static NetApi buildExchangeCoupon(List<Integer> couponId) {
        // The whole id list goes under a single couponId key, so several point coupons are claimed
        // in one request. This address differs from the getCoupon address that
        // buildCouponReceiveAllApi posts a list to.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/coupon/getPointCoupon");
        model.put("couponId", couponId);
        return model;
    }

    /**
     * Asks for page 1 with a page size of 3000. The exchange-coupon list therefore comes back as
     * one large page, and the caller does not page through it the way the 40-item lists below are
     * paged.
     */
    public static NetApi buildeChangeCoupons() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/coupon/pointCouponHomePage");//兑换券
        model.put("pageSize", 3000);
        model.put("pageNumber", 1);
        return model;

    }

    /**
     * The order number travels under the key orderNo, while the order builders further down send
     * the same kind of value under orderNumber. Keep the key as written when changing this method.
     */
    public static NetApi buildgetOrderLogistics(String orderNo) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.put("orderNo", orderNo);
        model.setUrl("https://www.shop.example/api/user/logistics");
        return model;

    }

    /**
     * Sends the record id under id and the image list under img. The list holds strings rather
     * than File objects, unlike buildUpImgApi, which puts a File under image[].
     */
    public static NetApi uploadPayImg(List<String> img, String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/transaction/hemp_back");
        model.put("id", id);
        model.put("img", img);
        return model;

    }

    /**
     * Unlike most paged builders here, pageIndex goes out unchanged as pageNumber and the page
     * size is 5. A caller counting from zero therefore sends pageNumber 0 here, while
     * buildCouponsApi would send 1 for the same index.
     */
    public static NetApi buildPackList(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/pack/list");
        model.put("pageNumber", pageIndex);
        model.put("pageSize", 5);
        return model;

    }

    /**
     * Fetches the app information record with a GET. No parameters are put.
     */
    public static NetApi buildVersionApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/appInfo/getAndroidAppInfo");
        return model;
    }



    /**
     * 登录
     *
     * @param account
     * @param psd
     * @return
     */
    public static NetApi buildLoginApi(String account, String psd) {
        // The credentials go in a POST body as username and password, and the account argument is
        // sent under username.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/login/userLogin");
        model.put("username", account);
        model.put("password", psd);
        // The timeout is computed as 60 × 60 × 24 × 30 = 2,592,000, which is the number of seconds
        // in thirty days.
        model.put("timeout", 60 * 60 * 24 * 30);
        return model;
    }



    /**
     * 微信登录
     *
     * @param code
     * @return
     */
    public static NetApi buildLoginWxApi(String code) {
        // The code argument is forwarded as given under the key code. This builder does no
        // exchange or checking of it itself.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/login/wxLogin");
        model.put("code", code);
        return model;
    }

    /**
     * 首页弹窗广告
     *
     * @return
     */
    public static NetApi BuildIndexButApi() {
        // Shares its address with newBuildIndexButApi, but position is fixed at indexPopup,
        // pageNumber at 1 and pageSize at 1. Only a single popup item is requested.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/ad/adIndexByPosition");
        model.put("position", "indexPopup");
        model.put("pageNumber", 1);
        model.put("pageSize", 1);
        return model;

    }
    /**
     * Tag list fetch, sent as a GET with no parameters.
     */
    public static NetApi buildTagApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//ContactInfo/getTagList");
        return model;

    }

    /**
     * 微信登录绑定
     *
     * @param account
     * @param psd
     * @return
     */
    public static NetApi buildLoginWxBindApi(String account, String psd, Map<String, String> info) {
        // Binds an account with a username and password and can also carry third-party profile
        // fields taken from the info map.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/login/wxBind");
        model.put("username", account);
        model.put("password", psd);

        // When info is null, none of the four third-party keys is added. When info is present, any
        // missing key yields null from Map.get, and that null is put as the value.
        if (info != null) {
            model.put("openid", info.get("openid"));
            model.put("nickname", info.get("nickname"));
            model.put("profilePicture", info.get("profilePicture"));
            model.put("unionid", info.get("unionid"));
        }
        // channel is fixed at 2 for this bind request, whatever the caller passes. buildRegistApi,
        // which carries the same optional fields, sets no channel.
        model.put("channel", 2);
        return model;
    }

    /**
     * 微信解绑
     *
     * @return
     */
    public static NetApi buildUnWxBindApi() {
        // Unbinding needs no arguments, so the request is a POST with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/info/wxUnbind");
        return model;
    }

    /**
     * 微信绑定
     *
     * @return
     */
    public static NetApi buildWxBindApi(String code) {
        // Unlike buildLoginWxBindApi, this bind sends only the code. It carries no username,
        // password or profile fields.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/info/wxBind");
        model.put("code", code);
        return model;
    }

    /**
     * 获取用户信息
     *
     * @param mobile
     * @return
     */
    public static NetApi buildUserApi(String mobile) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The mobile value is appended as the last path segment rather than put as a parameter.
        // For mobile 12345, the address ends in /find/12345.
        model.setUrl("https://www.shop.example/api/user/login/find/" + mobile);
        return model;
    }

    /**
     * 可登录账号列表
     *
     * @return
     */
    public static NetApi buildAccountApi() {
        // Lists the accounts the current login may switch to, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/multiple/members");
        return model;
    }

    /**
     * 切换登录账号
     *
     * @param userName
     * @return
     */
    public static NetApi buildAccountChangeApi(String userName) {
        // The chosen account's name goes under username. No password is sent with the switch.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/multiple/changeMember");
        model.put("username", userName);
        return model;
    }

    /**
     * 退出登录
     *
     * @param token
     * @return
     */
    public static NetApi buildLogoutApi(String token) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.DELETE);
        // Logout is the only DELETE among these builders. The token is carried in the path, so
        // token abc makes the address end with /logout/abc.
        model.setUrl("https://www.shop.example/api/user/login/logout/" + token);
        return model;
    }

    /**
     * 注册验证码
     *
     * @param num
     * @return
     */
    public static NetApi buildRegistCodeApi(String num) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/register/sendSms");
        // Arrays.asList wraps the single number in a one-element list, so the phone field is a
        // list here. buildRegistCodeCheckApi sends the same number as a plain string.
        model.put("phone", Arrays.asList(num));
        return model;
    }

    /**
     * 检测注册验证码
     *
     * @param num
     * @return
     */
    public static NetApi buildRegistCodeCheckApi(String num, String code) {
        // Verification pairs phone and code as plain strings, with no list wrapping.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/register/verification");
        model.put("phone", num);
        model.put("code", code);
        return model;
    }

    /**
     * 注册
     *
     * @param num
     * @param psd
     * @return
     */
    public static NetApi buildRegistApi(String num, String head, String psd, String name, String legalEntity, int province, int city, int district, String detail, Map<String, String> info) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/register/userRegister");
        // The head argument, not num, becomes username, while num is sent as mobile. Keep this
        // mapping in mind when reordering the ten positional arguments, since most of them are
        // Strings and a swap would still compile.
        model.put("username", head);
        model.put("mobile", num);
        model.put("password", psd);
        model.put("legalEntity", legalEntity);
        model.put("name", name);
        // Province, city and district are sent as int ids, and the free-text detail goes under
        // address.
        model.put("province", province);
        model.put("city", city);
        model.put("district", district);
        model.put("address", detail);


        // Adds the same optional third-party fields as buildLoginWxBindApi, only when info is
        // non-null. A map missing a key puts null for that key.
        if (info != null) {
            model.put("openid", info.get("openid"));
            model.put("nickname", info.get("nickname"));
            model.put("profilePicture", info.get("profilePicture"));
            model.put("unionid", info.get("unionid"));
        }
        return model;
    }

    //都是向CommonModel中put一些要输入的值

    /**
     * 资质
     *
     * @return
     */
    public static NetApi buildQualifiedApi() {
        // Reads the list of qualifications that must be supplied, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/qualification/getNeedQualification");
        return model;
    }

    public static NetApi buildAddessApi(int parenId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The parent id is written into the query string of the address instead of being put as a
        // parameter. For parenId 0, the address carries pid=0.
        model.setUrl("https://www.shop.example/api/common/district?pid=" + parenId + "&");
        return model;
    }
    /**
     * Unread message count, as a GET with no parameters.
     */
    public static NetApi buildMsgCount() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/message/getUnreadMessageNumber");
        return model;
    }
    public static NetApi buildAdvApi(String page) {
        // Generic form of the byPage advertisement query, with clientType fixed at 1 and the page
        // name from the caller. buildIndexApi, buildClinicAreaApi, buildPromotionAreaApi and
        // buildGoodsDetailRecommendApi fix pageName to index, clinic, promotional and detail.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", page);
        return model;
    }

    public static NetApi buildIndexApi() {
        // Builds the same request as buildAdvApi("index").
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "index");
        return model;
    }
    //新首页广告数据
    public static NetApi newBuildIndexApi() {
        // New home advertisement data comes from its own address, with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/adIndexByApp");
        return model;
    }

    public static NetApi activity_floor() {
        // Activity floor data, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/ad/intact/activity_floor");
        return model;
    }

    //新首页广告接口数据
    public static NetApi newBuildIndexButApi(String position, int pageNumber) {
        // Same address as BuildIndexButApi, but the position comes from the caller. pageNumber is
        // passed through unchanged, without the +1 used elsewhere, and 40 items are asked per
        // page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/ad/adIndexByPosition");
        model.put("position", position);
        model.put("pageNumber",pageNumber);
        model.put("pageSize",40);
        return model;
    }

    public static NetApi buildHotWordApi() {
        // Hot search words, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/search/hotWords");
        return model;
    }

    public static NetApi buildClinicAreaApi() {
        // Builds the same request as buildAdvApi("clinic").
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "clinic");
        return model;
    }

    public static NetApi buildBrandAreaApi(String brandId, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/area/brandByCondition");
        // The brand id travels under keyWords. The zero-based pageIndex becomes pageIndex + 1, so
        // index 2 requests page 3 of 40 items.
        model.put("keyWords", brandId);
        model.put("pageNumber", pageIndex + 1);
        model.put("pageSize", 40);
        return model;
    }

    public static NetApi buildPromotionAreaApi() {
        // Builds the same request as buildAdvApi("promotional").
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "promotional");
        return model;
    }

    public static NetApi buildPromotionLadderApi(String id, int clientType) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//ad/extend/flashSale");
        // The id goes under keyword and the clientType argument is sent under cartType. Nothing
        // else is added.
        model.put("keyword", id);
        model.put("cartType", clientType);
        return model;
    }

    public static NetApi buildActivitsLadderApi(int clientType, String id, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/ladderPrice/searchList");
        // The first argument is sent as isChoose and the id as keyWords. The page size is 40, and
        // index 0 maps to pageNumber 1.
        model.put("isChoose", clientType);
        model.put("keyWords", id);
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildActivitsPromotionApi(String keywords, int drugType, int isChoose, int isGift, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/promotionActivity");
        model.put("keywords", keywords);
        model.put("drugType", drugType);
        model.put("isChoose", isChoose);
        // The isGift field is sent as the constant 0. The isGift argument instead decides
        // isActivityPromotion: 1 gives 1, and any other value, such as 0 or 2, gives 0. No page
        // size is put.
        model.put("isGift", 0);
        model.put("pageNumber", pageIndex + 1);
        model.put("isActivityPromotion",isGift == 1 ? 1 : 0);
        return model;
    }

    public static NetApi buildActivitsDiscountApi(int pageIndex, int drugType, int discount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//promotion/discountActivityList");
        // Discount activity list filtered by drugType and discount, with 40 per page and
        // pageNumber equal to pageIndex + 1.
        model.put("pageNumber", pageIndex + 1);
        model.put("pageSize", 40);
        model.put("drugType", drugType);
        model.put("discount", discount);
        return model;
    }

    public static NetApi buildActivitsDepositApi() {
        // Recharge packages, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/getRechargePackage");
        return model;
    }

    public static NetApi buildActivitsCouponApi() {
        // Purchasable coupons from the collection centre, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//CouponCollectionCenter/purchaseList");
        return model;
    }

    public static NetApi buildActiivitsSeckillApi() {
        // No-argument form of the flash-sale group query. It puts no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/flashsale/getGroupAndGoods");
        return model;
    }

    public static NetApi buildActiivitsSeckillApi(String keywords,String goodsId) {
        // Same address as the overload above, plus keywords and goodsId, both passed as strings.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/flashsale/getGroupAndGoods");
        model.put("keywords",keywords);
        model.put("goodsId",goodsId);
        return model;
    }

    public static NetApi buildCouponTipsApi() {
        // Tips about coupons not yet received, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/coupon/notReceivedTips");
        return model;
    }

    public static NetApi buildCouponPlaceTipsApi() {
        // Same kind of tip as buildCouponTipsApi, fetched from the order-side address.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/coupon/orderNotReceivedTips");
        return model;
    }

    public static NetApi buildCouponsApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);

        // This one-argument overload lists the coupon home page. The two-argument overload below
        // queries the user's own coupons at a different address, and both use 40 per page.
        model.setUrl("https://www.shop.example/api/coupon/couponHomePage");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }


    public static NetApi buildCouponsApi(int status, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);

        model.setUrl("https://www.shop.example/api/user/account/getCoupon");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        // status filters the user's coupons. Its values are passed through untouched, so their
        // meaning is set by the server.
        model.put("status", status);
        return model;
    }

    public static NetApi buildCouponUnreceiveApi() {
        // Coupons not yet received, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/coupon/notReceivedCoupon");
        return model;
    }

    public static NetApi buildCouponreceiveApi(String couponId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/coupon/getCoupon");
        // A single coupon id string is wrapped in a one-element list. This gives the request the
        // same list shape as buildCouponReceiveAllApi, which posts Integer ids to the same
        // address.
        model.put("couponId", Arrays.asList(couponId));
        return model;
    }

    public static NetApi buildCouponReceiveAllApi(List<Integer> couponId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/coupon/getCoupon");
        // All ids are claimed in one request under couponId. An empty list is put as given.
        model.put("couponId", couponId);
        return model;
    }

    public static NetApi buildCateApi() {
        // Static category menu for the app, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/GoodsCate/staticMenu/app");
        return model;
    }

    public static NetApi buildSpeApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/search/specification");
        // channelType 1 and columnType 0 are fixed here, whereas the goods search builders send
        // channelType 2.
        model.put("channelType", 1);
        model.put("columnType", 0);
        return model;

    }

    public static NetApi buildClinicCateApi() {
        // Clinic category menu, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/GoodsCate/clinicMenu");
        return model;
    }

    public static NetApi buildGoodsSearchApi(int pageIndex, GoodsWords words) {
        // words must be non-null because its fields are read directly. When a clinic category is
        // set, the caller's words.columnType is overwritten with 0 before it is read, and the
        // change stays on that object. For example, clinicCategoryId 5 with columnType 3 sends
        // columnType 0 and clinicCategoryId 5, and later uses of words see 0.
        if (words.clinicCategoryId > 0) {
            words.columnType = 0;
        }
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/search/onCondition");
        // channelType 2 and a page size of 40 are fixed. The zero-based index is sent as pageIndex
        // + 1.
        model.put("channelType", 2);
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        model.put("columnType", words.columnType);
        model.put("searchType", words.searchType);	//搜索类型
        model.put("keyWords", words.keyWords);//搜索关键词
        model.put("sortType", words.sortType);//排序类型
        model.put("sortOrder", words.sortOrder);	//排序顺序
        model.put("brandId", words.brandId);//品牌Id
        model.put("manufacturer", words.manufacturer);//厂家
        model.put("preferential", words.preferential);//优惠
        model.put("specification", words.specification);//规格
        model.put("dosageForm", words.dosageForm);//剂型
        model.put("containEphedra", words.containEphedra);//是否含麻黄
        // pharmaCategoryId is sent only when it is zero or above. A negative value, such as -1,
        // leaves the key out entirely instead of sending it.
        if (words.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", words.pharmaCategoryId);
        model.put("specialSale", words.specialSale);//特殊销售
        model.put("label", words.label);//标签
        model.put("chineseHerb", words.chineseHerb);//是否中药
        model.put("categoryLabel", words.categoryLabel);//分组ID
        // customizedLabel and clinicCategoryId are put only when positive, so a zero or negative
        // value omits that key.
        if (words.customizedLabel > 0)
            model.put("customizedLabel", words.customizedLabel);//自定义标签
        if (words.clinicCategoryId > 0)
            model.put("clinicCategoryId", words.clinicCategoryId);
        return model;
    }

    public static NetApi buildGoodsListByIdsApi(List<String> idList, boolean isRegular, GoodsWords words) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/goodsList");
        // idList goes under goodsIdList on both branches.
        model.put("goodsIdList", idList);
        // For regular purchases, only inVogue 1 is added and words is never read, so words may be
        // null on that path. Otherwise columnType and customizedLabel are copied from words, and
        // customizedLabel is sent even when it is zero.
        if (isRegular) {
            model.put("inVogue", 1);
        } else {
            model.put("columnType", words.columnType); model.put("customizedLabel", words.customizedLabel);
        }
        return model;
    }

    public static NetApi buildGoodsDetailApi(int goodsId, String keyword, GoodsWords words) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/goodsDetail");
        // Only goodsId is put, in a POST body.
        model.put("goodsId", goodsId);
        return model;
    }

    public static NetApi buildGoodsDetailRecommendApi(int goodsId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/byPage");
        // Asks for the byPage advertisements with clientType 1 and pageName detail.
        model.put("clientType", 1);
        model.put("pageName", "detail");
        return model;
    }

    public static NetApi buildGoodsSmsApi(int goodsId, GoodsWords words) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/instruction");
        // Instruction text for a goods item, fetched with a GET that sends the goods id under id.
        model.put("id", goodsId);
        return model;
    }

    public static NetApi buildGoodsCollectApi(int goodsId, int action, int type, GoodsWords words) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // The body is switched to JSON before the address is chosen, so both the add and the
        // remove request use a JSON body.
        model.setContentType(CommonModel.ContentType.json);
        // An action of 1 adds to favorites. Any other value, such as 0 or 2, removes.
        if (action == 1) {
            model.setUrl("https://www.shop.example/api/favorites/addGoods");
        } else {
            model.setUrl("https://www.shop.example/api/favorites/delGoods");
        }
        // The single goods id is wrapped in a one-element list, so the ids field has the same list
        // shape as in the overload below.
        model.put("ids", Arrays.asList(goodsId));
        model.put("type", type);
        return model;
    }

    /**
     * List form of the favorites toggle. It uses the same JSON body and the same action rule, with
     * ids taken from idList as given.
     */
    public static NetApi buildGoodsCollectApi(int action, int type, List<Integer> idList, GoodsWords words) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        if (action == 1) {
            model.setUrl("https://www.shop.example/api/favorites/addGoods");
        } else {
            model.setUrl("https://www.shop.example/api/favorites/delGoods");
        }
        model.put("type", type);
        model.put("ids", idList);
        return model;
    }

    /**
     * 按条件刷选
     *
     * @return
     */
    public static NetApi buildScreenCompany(GoodsWords words) {
        // Sends the same filter fields as buildGoodsSearchApi but without channelType or paging.
        // customizedLabel is always sent, even at zero, and words.columnType is read as is, not
        // reset for clinic categories.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/search/manufacturers");
        model.put("columnType", words.columnType);
        model.put("searchType", words.searchType);
        model.put("keyWords", words.keyWords);
        model.put("sortType", words.sortType);
        model.put("sortOrder", words.sortOrder);
        model.put("brandId", words.brandId);
        model.put("manufacturer", words.manufacturer);
        model.put("preferential", words.preferential);
        model.put("specification", words.specification);
        model.put("dosageForm", words.dosageForm);
        model.put("containEphedra", words.containEphedra);
        // As in the search builder, a negative pharmaCategoryId omits the key.
        if (words.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", words.pharmaCategoryId);
        model.put("specialSale", words.specialSale);
        model.put("label", words.label);
        model.put("chineseHerb", words.chineseHerb);
        model.put("categoryLabel", words.categoryLabel);
        model.put("customizedLabel", words.customizedLabel);
        return model;
    }

    /**
     * 刷选中的剂型
     *
     * @return
     */
    public static NetApi buildScreenJXApi(GoodsWords words) {
        // Dosage-form options for the current filters. It sends the same fields as
        // buildScreenCompany plus channelType 2, and customizedLabel is always included.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/search/dosageForm");
        model.put("channelType", 2);
        model.put("columnType", words.columnType);
        model.put("searchType", words.searchType);
        model.put("keyWords", words.keyWords);
        model.put("sortType", words.sortType);
        model.put("sortOrder", words.sortOrder);
        model.put("brandId", words.brandId);
        model.put("manufacturer", words.manufacturer);
        model.put("preferential", words.preferential);
        model.put("specification", words.specification);
        model.put("dosageForm", words.dosageForm);
        model.put("containEphedra", words.containEphedra);
        if (words.pharmaCategoryId >= 0)
            model.put("pharmaCategoryId", words.pharmaCategoryId);
        model.put("specialSale", words.specialSale);
        model.put("label", words.label);
        model.put("chineseHerb", words.chineseHerb);//中药
        model.put("categoryLabel", words.categoryLabel);
        model.put("customizedLabel", words.customizedLabel);
        return model;
    }

    /**
     * 关键词更新
     */
    public static NetApi buildHuntHintApi(int searchType, String str) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // searchType 0 tags the request huntHint0, and every other value, such as 1 or 2, tags it
        // huntHint1, both with the number 600. Suggestions for type 0 and for all other types
        // therefore carry separate tags.
        if (searchType == 0) {
            model.setTag("huntHint0", 600);
        } else {
            model.setTag("huntHint1", 600);
        }
        model.setUrl("https://www.shop.example/api/search/suggest");
        model.put("channelType", 2);
        model.put("searchType", searchType);
        model.put("keyWords", str);
        return model;
    }

    public static NetApi buildCartApi() {
        // Whole-cart fetch, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/cart/getAllBasketApp");
        return model;
    }

    public static NetApi buildAddCartApi(int id, int num, int action) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // JSON body. action is sent as type and num as number, alongside goodsId.
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/cart/addCart");
        model.put("goodsId", id);
        model.put("type", action);
        model.put("number", num);
        return model;
    }

    public static NetApi buildAddCartApi(String xiaocid,int id, int num, int action) {
        // Same as the three-argument overload, plus liveId taken from the first argument.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/cart/addCart");
        model.put("goodsId", id);
        model.put("type", action);
        model.put("number", num);
        model.put("liveId",xiaocid);
        return model;
    }

    public static NetApi buildBuyDepositApi(int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api//placeOrder/submitPrepaid");
        model.put("id", id);
        // channel is the string "1" here and in buildBuyCouponApi, while buildPlaceApi puts
        // channel as the int 1.
        model.put("channel", "1");
        return model;
    }

    public static NetApi buildBuyCouponApi(int id) {
        // Buys a coupon package by id, as a JSON POST.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api//placeOrder/buyCoupons");
        model.put("id", id);
        model.put("channel", "1");
        return model;
    }

    public static NetApi buildExchangeGoldCoinsApi(int goldCoins) {
        // The goldCoins amount is an int in a JSON body.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api//ExchangeGoldCoins/exchange");
        model.put("goldCoins", goldCoins);
        return model;
    }

    /**
     * 闪购加入购物车
     */
    public static NetApi buildAddCartSeckillApi(long goodsId, int num, int groupInfoId) {
        // Flash-sale cart entries use a JSON body with snake_case keys. goodsId is a long here,
        // not the int that buildAddCartApi takes.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/flashsale/addFlashSaleBasket");
        // goods_id, quantity and flash_sale_info_id carry the goods, the count and the group info
        // id, in that order of arguments.
        model.put("goods_id", goodsId);
        model.put("quantity", num);
        model.put("flash_sale_info_id", groupInfoId);
        return model;
    }

    /**
     * 闪购加入购物车的结果
     */
    public static NetApi buildSeckillStatusApi(String resultId) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // resultId becomes the last path segment of the result address.
        model.setUrl("https://www.shop.example/api/flashSale/result/" + resultId);
        return model;
    }

    /**
     * 闪购商品库存
     */
    public static NetApi buildSeckillStockApi(List<FlashGoods> goods) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/flashsale/getFlashSaleGoodQuantity");
        // The FlashGoods list is posted whole under data. No content type is set here, unlike the
        // cart builders that switch to JSON.
        model.put("data", goods);
        return model;
    }
    public static NetApi buildDellCartGoodsApi(List<ChoiceGoods> list) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // The ChoiceGoods list goes under list in a JSON body. buildgetCouponAmount and
        // buildSubmitApi post the same list type under the same key.
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/cart/delBasket");
        model.put("list", list);
        return model;
    }

    public static NetApi buildUpdateCartGNumApi(CartGoods goods, int num) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // goods must be non-null. The tag joins basket type and goods id with an underscore, so
        // basket type 1 and id 42 give "1_42", and each cart line gets its own tag with the number
        // 700.
        model.setTag(goods.getBasketType() + "_" + goods.getId(), 700);
        model.setUrl("https://www.shop.example/api/cart/updateGoodsCart");
        // type and oldBasketType both read getBasketType, so they always carry the same value in
        // this request. Only number comes from the num argument.
        model.put("type", goods.getBasketType());
        model.put("goodsId", goods.getId());
        model.put("number", num);
        model.put("oldBasketType", goods.getBasketType());
        return model;
    }

    public static NetApi buildUpdateSelect(List<CheckGoods> list) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // Selection states for cart lines are posted as a CheckGoods list under list in a JSON
        // body.
        model.setUrl("https://www.shop.example/api/cart/updateSelect");
        model.put("list", list);
        return model;
    }
 //后台返回的优惠额度
    public static NetApi buildgetCouponAmount(List<ChoiceGoods> list) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // Posts the selected cart lines to get the discount amount, using the same list shape as
        // the removal and settle requests.
        model.setUrl("https://www.shop.example/api/cart/getCouponAmount");
        model.put("list", list);
        return model;
    }
    public static NetApi buildSubmitApi(List<ChoiceGoods> list, int payType, List<GiftPost> gift) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/cart/settleAccount");
        // payType goes under paymentMethod. The gift selection list uses the key
        // full_combination_gift_select, the same key buildPlaceApi sends.
        model.put("paymentMethod", payType);
        model.put("list", list);
        model.put("full_combination_gift_select", gift);
        return model;
    }

    public static NetApi buildPlaceApi(List<ChoiceGoods> list, int type, int invoiceType, String remark, String referralCode, List<GiftPost> gift) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/settlement/submitOrder");
        // The selected cart lines go under cartParams here, not list as in the cart builders.
        // channel is fixed at the int 1.
        model.put("cartParams", list);
        model.put("invoice", type);
        model.put("type", invoiceType);
        model.put("remark", remark);
        model.put("referralCode", referralCode);
        model.put("channel", 1);
        model.put("paymentMethod", invoiceType);
        model.put("full_combination_gift_select", gift);
        return model;
    }

    public static NetApi buildPayWxApi(String id, String number, double amount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // The amount is a double under payableAmount, sent with the order id and number.
        // buildPayZfbApi, buildCMBAlipayApi and buildCMBWechatApi send the same three keys to
        // their own addresses.
        model.setUrl("https://www.shop.example/api/pay/weChatPay");
        model.put("orderId", id);
        model.put("payableAmount", amount);
        model.put("orderNumber", number);
        return model;
    }

    public static NetApi buildPayZfbApi(String id, String number, double amount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // Same three fields as buildPayWxApi, sent to the Alipay address.
        model.setUrl("https://www.shop.example/api/pay/alipay");
        model.put("orderId", id);
        model.put("payableAmount", amount);
        model.put("orderNumber", number);
        return model;
    }

    public static NetApi buildPayStatusApi(String id, String number) {

        // A status check needs the order number and id but no amount.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/paymentStatus");
        model.put("orderNumber", number);
        model.put("orderId", id);
        return model;
    }

    public static NetApi buildCMBAlipayApi(String id, String number, double amount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/AppZfbInvestmentPromotionPayment");
        // Same three payment fields as buildPayWxApi, sent to its own address.
        model.put("orderId", id);
        model.put("payableAmount", amount);
        model.put("orderNumber", number);
        return model;
    }

    public static NetApi buildCMBWechatApi(String id, String number, double amount) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/AppWxInvestmentPromotionPayment");
        // Same three payment fields as buildPayWxApi, sent to its own address.
        model.put("orderId", id);
        model.put("payableAmount", amount);
        model.put("orderNumber", number);
        return model;
    }

    public static NetApi buildCIBScanApi(String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/xyScanPay");
        // The single argument is sent as orderNumber.
        model.put("orderNumber", id);
        return model;
    }

    public static NetApi buildCIBAlipayApi(String id, String number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/xyAliPay");
        // id is sent as buyerId and number as orderNumber.
        model.put("buyerId", id);
        model.put("orderNumber", number);
        return model;
    }

    public static NetApi buildCIBWechatApi(String id, String appid, String number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/xyWxPay");
        // id goes under subOpenid and appid under subAppid, with number as orderNumber.
        model.put("subOpenid", id);
        model.put("subAppid", appid);
        model.put("orderNumber", number);
        return model;
    }

    public static NetApi buildUserPostApi() {
        // Delivery addresses, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/deliveryAddress");
        return model;
    }

    public static NetApi buildMyInfoApi() {
        // Home page data for the current user, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/myHomePage");
        return model;
    }

    public static NetApi buildPersonalApi() {
        // Contact information, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/contactInfo");
        return model;
    }

    public static NetApi buildPersonalSaveApi(String mobile, String mail, String qq) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // The mobile argument is sent as contactNumber, with email and qq under their own keys.
        model.setUrl("https://www.shop.example/api/user/info/updateContact");
        model.put("contactNumber", mobile);
        model.put("email", mail);
        model.put("qq", qq);
        return model;
    }

    public static NetApi buildAccountBalanceApi() {
        // Account summary, as a GET with no parameters. buildBalanceMeansApiTop builds an
        // identical request.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getAccount");
        return model;
    }

    public static NetApi buildBalanceMeansApiTop() {
        // Same address and method as buildAccountBalanceApi. Each Top builder fetches a summary,
        // and its But partner pages through the entries.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getAccount");
        return model;
    }

    public static NetApi buildBalanceMeansApiBut(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The But builders each page at 40 per page, with pageNumber equal to pageIndex + 1, so
        // index 0 asks for page 1.
        model.setUrl("https://www.shop.example/api/user/account/getAccountUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildCreditMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Credit summary, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api/user/account/getCredit");
        return model;
    }

    public static NetApi buildCreditMeansApiBut(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Credit usage entries, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/account/getCreditUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildExplosiveApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Vogue coin summary, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api/user/account/getVogueCoin");
        return model;
    }

    public static NetApi buildExplosiveApiBut(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Vogue coin entries, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/account/getVogueCoinItem");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildCreditMeansApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The page number is a path segment. The parentheses make pageIndex + 1 a numeric sum, so
        // index 0 ends the address with /1; without them, string concatenation would append "0"
        // then "1", giving /01. No page size is sent.
        model.setUrl("https://www.shop.example/api//Credit/creditAndItem/" + (pageIndex + 1));
        return model;
    }

    public static NetApi buildGoldCoinMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Gold coin summary, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api/user/account/getGoldCoin");
        return model;
    }

    public static NetApi buildGoldCoinMeansApiBut(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Gold coin usage entries, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/account/getGoldCoinUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildRedPacketMeansApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Like buildCreditMeansApi, the page is a parenthesised path segment, so index 4 ends the
        // address with /5.
        model.setUrl("https://www.shop.example/api//RedPacket/redPacketAndItem/" + (pageIndex + 1));
        return model;
    }

    public static NetApi buildMemberPointsMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Member points summary, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api/user/account/getMemberPoints");
        return model;
    }

    public static NetApi buildMemberPointsMeansApiBut(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Member points usage entries, paged at 40 per page with pageNumber equal to pageIndex +
        // 1.
        model.setUrl("https://www.shop.example/api/user/account/getMemberPointsUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildBoutiqueMeansApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The page is a path segment again, pageIndex + 1, with no page size.
        model.setUrl("https://www.shop.example/api//HighQualityPoints/highQualityPointsAndItem/" + (pageIndex + 1));
        return model;
    }

    public static NetApi buildRechargeMeansApiTop() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Debit summary, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api/user/account/getDebit");
        return model;
    }

    public static NetApi buildRechargeMeansApiBut(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Debit usage entries, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/account/getDebitUse");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildCashRecdApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Withdrawal records, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/account/getWithdrawalRecordApp");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildCashApi(double money, String bank, String num, String name) {
        CommonModel model = new CommonModel();
        // Withdrawal is the only PUT among these builders. The money is a double under amount,
        // sent with the bank name, account number and account name.
        model.setMethod(CommonModel.Method.PUT);
        model.setUrl("https://www.shop.example/api/user/account/withdrawCash");
        model.put("amount", money);
        model.put("bankName", bank);
        model.put("accountNumber", num);
        model.put("accountName", name);
        return model;
    }

    public static NetApi buildNoticeApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // System messages, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/message/systemMessage");
        model.put("pageNumber", pageIndex + 1);
        model.put("pageSize", 40);
        return model;
    }

    public static NetApi buildMsgDemandApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Paging is written into the query string with a fixed page size of 20, half the 40 used
        // by the parameter-based lists. Index 0 gives pageNumber=1.
        model.setUrl("https://www.shop.example/api/user/message/proposalMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");
        return model;
    }

    public static NetApi buildMsgFeedbackpi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Same query-string paging as buildMsgDemandApi: 20 per page, with the page number equal
        // to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/message/feedbackMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");
        return model;
    }

    public static NetApi buildSysMsgReadApi(String type, String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // type and id are concatenated into the query string as given, with no parameters put.
        model.setUrl("https://www.shop.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&");
        return model;
    }

    public static NetApi buildMsgReadApi(int type, int id) { //type  0  系统消息  1  需求消息  2  客户建议
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // type 0 and type 1 pick the system and proposal read addresses. Any other value, not only
        // 2, falls to the feedback address, and id is written into the query string in all three
        // cases.
        if (type == 0)
            model.setUrl("https://www.shop.example/api/user/message/readSystemMessage?id=" + id + "&");
        else if (type == 1)
            model.setUrl("https://www.shop.example/api/user/message/readProposalMessage?id=" + id + "&");
        else
            model.setUrl("https://www.shop.example/api/user/message/readFeedbackMessage?id=" + id + "&");
        return model;
    }

    /**
     * 查询信用类型
     *
     * @return
     */
    public static NetApi buildCheckZpApi() {
        CommonModel model = new CommonModel();
        // Credit type lookup, as a GET with no parameters.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/findCreditType");
        return model;
    }

    /**
     * 常购
     *
     * @return
     */
    public static NetApi buildRegularApi(int pageIndex) {
        CommonModel model = new CommonModel();
        // Frequently bought goods, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/frequentPurchase");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 订单列表------我的订单
     *
     * @return
     */
    public static NetApi buildOrderListApi(int type, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/getGoodsOrderList");
        // type filters the order list. Its values are passed through as given, with 40 per page.
        model.put("type", type);
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 忘记密码获取手机绑定状态
     *
     * @return
     */
    public static NetApi buildCheckBindApi() {
        CommonModel model = new CommonModel();
        // Phone binding status, as a GET with no parameters.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/password/findMobile");
        return model;
    }

    /**
     * 获取未通过的资质
     *
     * @return
     */
    public static NetApi buildUserQualifyApi() {
        CommonModel model = new CommonModel();
        // Qualifications that have not passed, as a GET with no parameters.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/qualification/getUserQualifyList");
        return model;
    }

    /**
     * 确认资质
     *
     * @return
     */
    public static NetApi buildQualifySureApi() {
        CommonModel model = new CommonModel();
        // Confirmation is a GET with no parameters, even though it acts on the user's
        // qualifications.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/qualification/confirm");
        return model;
    }

    /**
     * 提交资质
     *
     * @param type
     * @param info
     * @param images
     * @return
     */
    public static NetApi buildSubmitQualifyApi(int type, UpBean.ApplyInfo info, List<UpBean.ImgInfo> images) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/qualification/submitQualification");
        // The applicant info bean and the certificate image list are put as objects under
        // applicantInformation and certificates, and userType carries the type argument.
        model.put("userType", type);
        model.put("applicantInformation", info);
        model.put("certificates", images);
        return model;
    }

    /**
     * 获取绑定验证码
     *
     * @param num
     * @return
     */
    public static NetApi buildBindCodeApi(String num) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        // The number is wrapped in a one-element phone list, as in the other send-code builders.
        model.put("phone", Arrays.asList(num));
        return model;
    }
    public static NetApi buildBindCode2Api(String num) {
        // Builds a request identical to buildBindCodeApi: same address and a one-element phone
        // list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        model.put("phone", Arrays.asList(num));
        return model;
    }

    /**
     * 绑定的验证手机
     *
     * @param num
     * @return
     */
    public static NetApi buildBindCheckCodeApi(String num, String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileVerification");
        // Verification sends phone and code as plain strings.
        model.put("phone", num);
        model.put("code", code);
        return model;
    }

    /**
     * 绑定新手机
     *
     * @param numOld
     * @param numNew
     * @param code
     * @return
     */
    public static NetApi buildBindPhoneApi(String numOld, String numNew, String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileChange");
        // TextUtils.isEmpty is true for null or zero length. A missing old number is therefore
        // replaced by a fixed marker string rather than sent empty.
        model.put("oldPhone", TextUtils.isEmpty(numOld) ? "未绑定" : numOld);
        model.put("newPhone", numNew);
        model.put("code", code);
        return model;
    }

    /**
     * 获取修改密码的验证码
     *
     * @param num
     * @return
     */
    public static NetApi buildUpdatePsdCodeApi(String num) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/modifySendSms");
        // The send-code step wraps the number in a list, while buildUpdatePsdApi sends the phone
        // as a plain string.
        model.put("phone", Arrays.asList(num));
        return model;
    }

    /**
     * 修改密码
     *
     * @param phone
     * @param code
     * @param password
     * @return
     */
    public static NetApi buildUpdatePsdApi(String phone, String code, String password) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/modifyVerification");
        // phone, password and code go out together, so the code is checked in the same request
        // that changes the password.
        model.put("phone", phone);
        model.put("password", password);
        model.put("code", code);
        return model;
    }

    /**
     * 获取忘记密码验证码
     *
     * @param num
     * @return
     */
    public static NetApi buildForgetPsdCodeApi(String num) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/resetSendSms");
        // Sends the number as a one-element list to the reset send-code address.
        model.put("phone", Arrays.asList(num));
        return model;
    }

    /**
     * 修改忘记的密码
     *
     * @param num
     * @param code
     * @param password
     * @return
     */
    public static NetApi buildForgetPsdApi(String num, String code, String password) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/verifyResetPassword");
        // Same three fields as buildUpdatePsdApi, sent to the reset-verification address.
        model.put("phone", num);
        model.put("password", password);
        model.put("code", code);
        return model;
    }

    /**
     * 充值订单
     *
     * @param type
     * @param pageIndex
     * @return
     */
    public static NetApi buildOrderRechargeApi(int type, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/rechargePackageOrder");
        // type filters recharge orders, with 40 per page and pageNumber equal to pageIndex + 1.
        model.put("type", type);
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 赊欠
     *
     * @return
     */
    public static NetApi buildOrderPeriodApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Credit orders, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.setUrl("https://www.shop.example/api/user/account/getCreditOrders");
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 再次购买
     *
     * @param number
     * @return
     */
    public static NetApi buildOrderBuyApi(String number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // Adds an earlier order's goods to the cart using only the order number.
        model.setUrl("https://www.shop.example/api/cart/addGoods");
        model.put("orderNumber", number);
        return model;
    }

    /**
     * 取消订单
     *
     * @param number
     * @return
     */
    public static NetApi buildOrderCancelApi(String number) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//CancelOrder/cancel");
        model.put("orderNumber", number);
        // orderType is fixed at 0 for every cancellation built here.
        model.put("orderType", 0);
        return model;
    }

    /**
     * 订单详情
     *
     * @param id
     * @return
     */
    public static NetApi buildOrderDetailApi(String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/getOrderItem");
        // Order detail, looked up by the order number under orderNumber.
        model.put("orderNumber", id);
        return model;
    }

    /**
     * 订单商品列表
     *
     * @param id
     * @return
     */
    public static NetApi buildOrderGoodsApi(String id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/goods");
        // Goods in an order, looked up by the order number.
        model.put("orderNumber", id);
        return model;
    }

    /**
     * 余额支付
     *
     * @param id
     * @param price
     * @return
     */
    public static NetApi buildOrderBalanceApi(String id, double price) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//DeductionAccount/deduction");
        model.put("orderNumber", id);
        // price is a double sent under amount, together with the order number.
        model.put("amount", price);
        return model;
    }

    /**
     * 上传订单 回单
     *
     * @param id
     * @param imgs
     * @return
     */
    public static NetApi buildOrderReceiptApi(String id, List<String> imgs) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//Receipt/upload");
        model.put("orderNumber", id);
        // Receipt pictures are strings under pictures, not File objects.
        model.put("pictures", imgs);
        return model;
    }

    public static NetApi buildOrderLuckApi() {
        // Lucky draw count, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//LuckyDraw/luckyDrawTimes");
        return model;
    }

    /**
     * 需求列表
     *
     * @param pageIndex
     * @return
     */
    public static NetApi buildDemandListApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/myProposal");
        // Proposals, paged at 40 per page with pageNumber equal to pageIndex + 1.
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 添加需求
     *
     * @param post
     * @return
     */
    public static NetApi buildAddDemandApi(DemanPost post) {
        // post must be non-null because its fields are read directly. Each field is copied to a
        // key of the same name.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/info/addProposal");
        model.put("name", post.name);
        model.put("specification", post.specification);
        model.put("manufacturer", post.manufacturer);
        model.put("leaveMessage", post.leaveMessage);
        model.put("price", post.price);
        model.put("quantity", post.quantity);
        model.put("picture", post.picture);
        model.put("expirationTime", post.expirationTime);
        return model;
    }

    /**
     * 添加反馈
     *
     * @param post
     * @return
     */
    public static NetApi buildAddFeedbackApi(FeedPost post) {
        // post must be non-null. Its four fields are copied to keys of the same name.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/info/addFeedback");
        model.put("type", post.type);
        model.put("content", post.content);
        model.put("mobile", post.mobile);
        model.put("picture", post.picture);
        return model;
    }

    /**
     * 签署协会信息介绍
     *
     * @return
     */
    public static NetApi buildContractInfoApi() {
        CommonModel model = new CommonModel();
        // Contract information, as a GET with no parameters.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//Contract/getContract");
        return model;
    }

    /**
     * 收藏列表
     *
     * @param pageIndex 页码
     * @return
     */
    public static NetApi buildCollectListApi(int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/myCollectionGoods");

        // 40 per page, with pageNumber equal to pageIndex + 1.
        model.put("pageSize", 40);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    /**
     * 删除收藏
     *
     * @param list
     * @return
     */
    public static NetApi buildCollectDellApi(List<Integer> list) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/favorites/delGoods");
        // Removes favorites with type fixed at 1. Unlike buildGoodsCollectApi, it posts to the
        // delete address without switching the body to JSON.
        model.put("ids", list);
        model.put("type", 1);
        return model;
    }

    /**
     * 加入购物车
     *
     * @param list id集合
     * @return
     */
    public static NetApi buildCollectBuyApi(List<Integer> list) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/cart/addGoodsCart");
        // The whole id list goes under the key goodsId, so a single request adds every listed
        // item.
        model.put("goodsId", list);
        return model;
    }

    /**
     * 上传图片
     *
     * @param file
     * @return
     */
    public static NetApi buildUpImgApi(File file, int type) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/common/uploadPicture");
        // The File is put under the key image[], with type as a separate field.
        model.put("image[]", file);
        model.put("type", type);
        return model;
    }

    /**
     * 上传资质图片
     *
     * @param file
     * @return
     */
    public static NetApi buildUpQualificationImgApi(int type, File file) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//Qualification/upLoadQualify");
        model.put("file", file);
        // The type argument is sent as process, alongside the File under file.
        model.put("process", type);
        return model;
    }

    /**
     * 上传签字图片
     *
     * @param file
     * @return
     */
    public static NetApi buildUpSignImgApi(File file) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//Contract/upload");
        // The signature image File goes under file.
        model.put("file", file);
        return model;
    }

    /**
     * 上传签字信息
     *
     * @return
     */
    public static NetApi buildUpSignApi(String idCardFile, String signFile, String spouseIdCardFile,
                                        String spouseSignFile, String marriageFile) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//Contract/edit");
        // The sponsor's id card file and signature are always put, even when empty.
        model.put("contract_sponsor_id_card_file", idCardFile);
        model.put("contract_sponsor_sign", signFile);

        // The three spouse and marriage fields are optional. Each is put only when non-empty, so
        // an absent value leaves its key out instead of sending an empty string.
        if (!TextUtils.isEmpty(spouseIdCardFile)) {
            model.put("contract_sponsor_spouse_id_card_file", spouseIdCardFile);
        }

        if (!TextUtils.isEmpty(spouseSignFile)) {
            model.put("contract_sponsor_spouse_sign", spouseSignFile);
        }

        if (!TextUtils.isEmpty(marriageFile)) {
            model.put("contract_marriage_file", marriageFile);
        }
        return model;
    }

    /**
     * 获取签字信息
     *
     * @return
     */
    public static NetApi buildSignApi() {
        CommonModel model = new CommonModel();
        // Signature information, as a GET with no parameters.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//Contract/sign");
        return model;
    }

    public static NetApi buildQueryCodeApi(String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/barCode");
        // The scanned code string goes under barCode.
        model.put("barCode", code);
        return model;
    }

    public static NetApi buildLiveRoom(int type, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // type 1 lists rooms through query and type 2 through preQuery, and any other type takes a
        // third address. The page number is pageIndex + 1 in every case.
        if (type == 1) {
            model.setUrl("https://www.shop.example/api//client/liveRoom/query");
        } else if (type == 2) {
            model.setUrl("https://www.shop.example/api//client/liveRoom/preQuery");
        } else {
            model.setUrl("https://www.shop.example/api//ty");
        }
        model.put("pageNumber", pageIndex + 1);
        return model;
    }

    public static NetApi buildLiveRoomDetail(String roomid) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The room id becomes the last path segment of the info address.
        model.setUrl("https://www.shop.example/api//client/liveRoom/info/" + roomid);
        return model;
    }


    public static NetApi buildLiveState(String roomid) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The room id becomes the last path segment of the state address.
        model.setUrl("https://www.shop.example/api//client/liveRoom/stateQuery/" + roomid);
        return model;
    }

    public static NetApi buildLiveInOut(int type, String roomid) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // type 1 enters the room, and any other value leaves it. The room id is the last path
        // segment in both cases.
        if (type == 1)
            model.setUrl("https://www.shop.example/api//client/liveRoom/in/" + roomid);
        else
            model.setUrl("https://www.shop.example/api//client/liveRoom/out/" + roomid);
        return model;
    }
    public static NetApi buildLiveGoods(String roomid, int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        // Page size 200, well above the 40 used by other lists, with pageNumber equal to pageIndex
        // + 1.
        model.setUrl("https://www.shop.example/api//client/goods/query");
        model.put("roomId", roomid);
        model.put("pageNumber", pageIndex + 1);
        model.put("pageSize", 200);
        return model;
    }

    public static NetApi buildLiveRandomName() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Random nickname, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api//client/liveRoom/get/nickName");
        return model;
    }
    public static NetApi buildLiveRedContent(int id,String name) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//client/liveRoom/redPack/get/");
        model.put("redPackId",id);
        // Concatenating with an empty string always makes nickname a String, so a null name is
        // sent as the text null.
        model.put("nickname",""+name);
        return model;
    }

    public static NetApi buildLiveKeyWord(String url) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The caller supplies the whole address, and no base is prefixed, unlike every other
        // builder here. Concatenation turns a null url into the text null.
        model.setUrl("" + url);
        return model;
    }
    public static NetApi buildLiveKeyWordVersion() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Address query for the sensitive-word data, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api//client/liveRoom/sensitive/addressQuery");
        return model;
    }
    public static NetApi buildRelationAreaApi() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // Combination sale list, as a GET with no parameters.
        model.setUrl("https://www.shop.example/api//CombinationSale/list");
        return model;
    }

    public static NetApi buildRelationDetailApi(String id,String orderColumn,String orderRule,String keywords,int pageIndex) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//api/goods/listCombinationGoods");
        // clientType is 3 here, unlike the 1 sent to the byPage advertisements. The sort column
        // and rule are passed through as strings, with 40 per page.
        model.put("combinationSaleId",id);
        model.put("orderColumn",orderColumn);
        model.put("orderRule",orderRule);
        model.put("keywords",keywords);
        model.put("pageSize",40);
        model.put("clientType",3);
        model.put("pageNumber", pageIndex + 1);
        return model;
    }
    public static NetApi buildPromotionAreaApi1(int pageIndex, int pageType,int columnType) {
        // POST
        CommonModel model = new CommonModel();
        // keywords is always the empty string, while pageType and columnType come from the caller.
        // 40 per page, with pageNumber equal to pageIndex + 1.
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/listGoods");
        model.put("pageSize",40);
        model.put("pageNumber", pageIndex + 1);
        model.put("columnType", columnType);
        model.put("pageType", pageType);
        model.put("keywords", "");
        return model;

    }

    public static NetApi buildPromotionAreaCouponApi() {

        // Coupon list from the collection centre, as a GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/CouponCollectionCenter/getCouponList");
        return model;
    }

    /**
     * 账号注销
     * @return
     */
    public static NetApi buildAccountCancellationApi() {
        CommonModel model = new CommonModel();
        // Account cancellation is sent as a GET with no parameters.
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/cancellation");
        return model;
    }

}
