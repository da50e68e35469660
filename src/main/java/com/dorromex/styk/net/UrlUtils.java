/*
 * Holds the server base address, the WeChat app id and the endpoint addresses that the network
 * layer posts to. Each endpoint is the base address followed by a fixed path. Screens such as the
 * found-page presenter and the school detail activity pass these strings straight to
 * OkGoRequest.post, and the school screen also puts the base address in front of image paths.
 */
package com.dorromex.styk.net;

/**
 * Every field is a constant expression built only from string literals, so the compiler folds each
 * concatenation and copies the result into the classes that use it; after editing a value, those
 * classes must be rebuilt for the change to reach them.
 */
public class UrlUtils {

    /**
     * All endpoints below, and the school picture URLs, start from this value, so it decides which
     * server the whole app talks to. The "index.php/..." paths are appended with no separator and
     * rely on the slash this value ends with; for example, getSchool becomes this text followed by
     * index.php/Api/SchoolApi/detail.
     */
    public static final String APIHTTP = "https://app-server.example:/";
    // 微信APPID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //登录
    public static final String login = APIHTTP + "/Api/PublicApi/login";
    //注册
    public static final String register = APIHTTP + "index.php/Api/PublicApi/register";
    //启动页
    public static final String startPage = APIHTTP + "index.php/Api/PublicApi/startPage";
    //获取找回密码验证码
    public static final String getFindpwd = APIHTTP + "index.php/Api/PublicApi/getSmsFindpwdCode";
    //找回密码
    public static final String getfindpwd = APIHTTP + "index.php/Api/PublicApi/findpwd";
    //获取注册使用短信验证码
    public static final String getVerify = APIHTTP + "index.php/Api/PublicApi/getSmsRegisterCode";
    //发现
    public static final String Found = APIHTTP + "index.php/Api/SchoolApi/index";
    //获取学校详情
    public static final String getSchool = APIHTTP + "index.php/Api/SchoolApi/detail";
    //首页
    public static final String Home = APIHTTP + "index.php/Api/IndexApi/index";
    //二级分类页面
    public static final String getSecondCategory = APIHTTP + "index.php/Api/IndexApi/getSecondCategory";
    //获取课程
    public static final String getCourse = APIHTTP + "index.php/Api/IndexApi/getClass";
    //获取课程（新）
    public static final String getcourseCategory = APIHTTP + "index.php/Api/UserApi/myCourse";//课程分类
    public static final String courseDetail = APIHTTP + "index.php/Api/UserApi/courseDetail";//课程详情
    /**
     * Resolves to the same path as getcourseCategory and myCourse, so all three constants reach
     * one server action, and only the parameters a caller sends can tell them apart.
     */
    public static final String myCourse2 = APIHTTP + "index.php/Api/UserApi/myCourse";//我的课程
    public static final String getVideoRecord = APIHTTP + "index.php/Api/UserApi/getVideoRecord";//视频播放记录
    /**
     * This and getCategoryFile live under ExamApi like the practice-question endpoints further
     * down, while the course entries above them sit under UserApi.
     */
    public static final String getCategory = APIHTTP + "index.php/Api/ExamApi/getCategory";//获取分类名称
    public static final String getCategoryFile = APIHTTP + "index.php/Api/ExamApi/getCategoryFile";//获取资料列表

    //课程详情试听
    public static final String courseClasses = APIHTTP + "index.php/Api/IndexApi/courseClasses";
    //查看网课播放记录
    public static final String watchRecord = APIHTTP + "index.php/Api/UserApi/watchRecord";
    //加载更多视频
    public static final String loadVideoMore = APIHTTP + "index.php/Api/IndexApi/loadVideoMore";
    //拉取更多信息
    public static final String moreNav = APIHTTP + "index.php/api/IndexApi/moreNav";
    //获取热门城市
    public static final String getHotCity = APIHTTP + "index.php/Api/IndexApi/getHotCity";
    //根据关键字获取城市id
    public static final String getCityCode = APIHTTP + "index.php/Api/IndexApi/getCityCode";
    //获取公告
    public static final String notice = APIHTTP + "index.php/Api/IndexApi/notice";
    //获取科目名称列表
    public static final String getFirstExam = APIHTTP + "index.php/Api/ExamApi/getFirstExam";
    //获取练习题目信息
    public static final String getNext = APIHTTP + "index.php/Api/ExamApi/getNext";
    //获取我的错题
    public static final String getWrongExam = APIHTTP + "index.php/Api/ExamApi/getWrongExam";
    //获取错题信息
    public static final String getWrongInfo = APIHTTP + "index.php/Api/ExamApi/getWrongInfo";
    //考试资讯顶部切换
    public static final String examNews = APIHTTP + "index.php/Api/IndexApi/examNews";
    //消息详情
    public static final String newsDetail = APIHTTP + "index.php/Api/IndexApi/newsDetail";

    /**
     * Sits in IndexApi beside notice and newsDetail; like every constant here it carries only the
     * path, and the request fields are chosen by whichever caller posts to it.
     */
    public static final String noticeDetail = APIHTTP + "index.php/Api/IndexApi/noticeDetail";
    //我的课程
    public static final String myCourse = APIHTTP + "index.php/Api/UserApi/myCourse";
    //修改密码
    public static final String findpwd = APIHTTP + "index.php/Api/UserApi/changePwd";
    //联系客服
    public static final String customerService = APIHTTP + "index.php/Api/IndexApi/customerService";
    //我的报名
    public static final String getSignUpData = APIHTTP + "index.php/Api/UserApi/getSignUpData";
    //自助报名页
    public static final String signUp = APIHTTP + "index.php/Api/UserApi/signUp";
    //获取课程价格
    public static final String getCourseGroupPrice = APIHTTP + "index.php/Api/UserApi/getCourseGroupPrice";
    //支付订单
    public static final String payOrder = APIHTTP + "index.php/Api/UserApi/payOrder";
    //课程购买
    public static final String buyCourse = APIHTTP + "index.php/Api/UserApi/buyCourse";
    //意见反馈
    public static final String feedback = APIHTTP + "index.php/Api/UserApi/feedback";
    //获取课程详情
    public static final String getClassDetail = APIHTTP + "index.php/Api/UserApi/getClassDetail";

}
