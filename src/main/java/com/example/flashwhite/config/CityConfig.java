/*
 * Builds a fixed, in-memory lookup table of Chinese place names in two levels: a list of 35
 * top-level region names and, for each one, a list of the second-level names under it. Everything
 * is filled once by the static initializer when the class is first initialized. The two public
 * getters return those lists. The two lists are parallel: the sub-list at position i of
 * getCityList() belongs to the name at position i of getProvinceList(). A caller therefore finds a
 * region's entries by looking up its index in the first list and reading the same index from the
 * second.
 */
package com.example.flashwhite.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static fields and static methods, so callers use it without creating an instance. The
 * JVM runs the static block once during class initialization, before any getter can return, so
 * neither getter can see a partly built list.
 */
public class CityConfig {


    /**
     * Top-level names, in the order the static block adds them; a name's position here is its key
     * into cityListAll, so this list's order is part of the data.
     */
    private static List<String> provinceList;
    /**
     * Parallel to provinceList: element i is the sub-list for provinceList element i, and both
     * lists end up with 35 elements.
     */
    private static List<List<String>> cityListAll;
    /**
     * Each cityN field is filled once by the static block and then added to cityListAll; no getter
     * exposes these fields one by one, so callers reach them only by index through getCityList().
     */
    private static List<String> city1; //北京
    private static List<String> city2; //上海
    private static List<String> city3; //天津
    private static List<String> city4; //重庆
    private static List<String> city5; //浙江
    private static List<String> city6; //广东
    private static List<String> city7; //江苏
    private static List<String> city8; //山东
    private static List<String> city9; //福建
    private static List<String> city10; //安徽
    private static List<String> city11; //四川
    private static List<String> city12; //湖北
    private static List<String> city13; //河北
    private static List<String> city14; //云南
    private static List<String> city15; //黑龙江
    private static List<String> city16; //吉林
    private static List<String> city17; //辽宁
    private static List<String> city18; //海南
    private static List<String> city19; //湖南
    private static List<String> city20; //河南
    private static List<String> city21; //贵州
    private static List<String> city22; //江西
    private static List<String> city23; //广西
    private static List<String> city24; //陕西
    private static List<String> city25; //山西
    private static List<String> city26; //青海
    private static List<String> city27; //宁夏
    private static List<String> city28; //甘肃
    private static List<String> city29; //西藏
    private static List<String> city30; //内蒙古
    private static List<String> city31; //新疆

    /**
     * These four fields end up at indexes 31 to 34 of cityListAll, matching the last four names
     * added to provinceList.
     */
    private static List<String> city32; //台湾
    private static List<String> city33; //香港
    private static List<String> city34; //澳门
    private static List<String> city35; //国外

    static {
        // Both outer lists are created before any add, because every later add in this block
        // writes into them.
        provinceList = new ArrayList<>();
        cityListAll = new ArrayList<>();
        // The order of these adds fixes each region's index. For example, 北京 gets index 0 and 国外
        // gets index 34. Inserting a name in the middle shifts every later index, so the matching
        // cityN list must be added to cityListAll at the same position, or every later pairing
        // will be off by one.
        provinceList.add("北京");
        provinceList.add("上海");
        provinceList.add("天津");
        provinceList.add("重庆");
        provinceList.add("浙江");
        provinceList.add("广东");
        provinceList.add("江苏");
        provinceList.add("山东");
        provinceList.add("福建");
        provinceList.add("安徽");
        provinceList.add("四川");
        provinceList.add("湖北");
        provinceList.add("河北");
        provinceList.add("云南");
        provinceList.add("黑龙江");
        provinceList.add("吉林");
        provinceList.add("辽宁");
        provinceList.add("海南");
        provinceList.add("湖南");
        provinceList.add("河南");
        provinceList.add("贵州");
        provinceList.add("江西");
        provinceList.add("广西");
        provinceList.add("陕西");
        provinceList.add("山西");
        provinceList.add("青海");
        provinceList.add("宁夏");
        provinceList.add("甘肃");
        provinceList.add("西藏");
        provinceList.add("内蒙古");
        provinceList.add("新疆");
        provinceList.add("台湾");
        provinceList.add("香港");
        provinceList.add("澳门");
        provinceList.add("国外");

        // All 35 inner lists are created before any of them is filled or added to cityListAll.
        city1 = new ArrayList<>();
        city2 = new ArrayList<>();
        city3 = new ArrayList<>();
        city4 = new ArrayList<>();
        city5 = new ArrayList<>();
        city6 = new ArrayList<>();
        city7 = new ArrayList<>();
        city8 = new ArrayList<>();
        city9 = new ArrayList<>();
        city10 = new ArrayList<>();
        city11 = new ArrayList<>();
        city12 = new ArrayList<>();
        city13 = new ArrayList<>();
        city14 = new ArrayList<>();
        city15 = new ArrayList<>();
        city16 = new ArrayList<>();
        city17 = new ArrayList<>();
        city18 = new ArrayList<>();
        city19 = new ArrayList<>();
        city20 = new ArrayList<>();
        city21 = new ArrayList<>();
        city22 = new ArrayList<>();
        city23 = new ArrayList<>();
        city24 = new ArrayList<>();
        city25 = new ArrayList<>();
        city26 = new ArrayList<>();
        city27 = new ArrayList<>();
        city28 = new ArrayList<>();
        city29 = new ArrayList<>();
        city30 = new ArrayList<>();
        city31 = new ArrayList<>();
        city32 = new ArrayList<>();
        city33 = new ArrayList<>();
        city34 = new ArrayList<>();
        city35 = new ArrayList<>();

        // Index 0 in cityListAll, paired with 北京. The entries are kept in the order they are
        // added, not sorted, so getCityList().get(0).get(0) is 通州.
        city1.add("通州");
        city1.add("房山");
        city1.add("昌平");
        city1.add("顺义");
        city1.add("怀柔");
        city1.add("大兴");
        city1.add("密云");
        city1.add("平谷");
        city1.add("延庆");
        city1.add("东城");
        city1.add("崇文");
        city1.add("西城");
        city1.add("朝阳");
        city1.add("宣武");
        city1.add("石景山");
        city1.add("丰台");
        city1.add("门头沟");
        city1.add("海淀");


        // Paired with provinceList index 1 (上海). Looking up indexOf("上海") gives 1, and get(1) on
        // cityListAll returns this list, which starts with 普陀.
        city2.add("普陀");
        city2.add("闸北");
        city2.add("虹口");
        city2.add("杨浦");
        city2.add("卢湾");
        city2.add("徐汇");
        city2.add("长宁");
        city2.add("静安");
        city2.add("黄浦");
        city2.add("金山");
        city2.add("浦东新");
        city2.add("嘉定");
        city2.add("闵行");
        city2.add("宝山");
        city2.add("南汇");
        city2.add("青浦");
        city2.add("松江");
        city2.add("奉贤");
        city2.add("崇明");

        city3.add("武清");
        city3.add("河东");
        city3.add("和平");
        city3.add("西青");
        city3.add("津南");
        city3.add("大港");
        city3.add("东丽");
        city3.add("塘沽");
        city3.add("汉沽");
        // This second-level entry has the same text as the top-level name at provinceList index
        // 12. A bare name does not show which level it comes from, so searching for it in both
        // lists matches in both.
        city3.add("河北");
        city3.add("红桥");
        city3.add("河西");
        city3.add("南开");
        city3.add("蓟县");
        city3.add("宁河");
        city3.add("静海");
        city3.add("宝坻");
        city3.add("北辰");

        // Paired with index 3 (重庆). At 40 entries, this is the longest list the block builds, so
        // the sizes of the sub-lists vary widely from region to region.
        city4.add("开县");
        city4.add("江北");
        city4.add("沙坪坝");
        city4.add("九龙坡");
        city4.add("南岸");
        city4.add("北碚");
        city4.add("万盛");
        city4.add("双桥");
        city4.add("渝北");
        city4.add("巴南");
        city4.add("黔江");
        city4.add("垫江");
        city4.add("武隆");
        city4.add("巫山");
        city4.add("巫溪");
        city4.add("云阳");
        city4.add("奉节");
        city4.add("忠县");
        city4.add("梁平");
        city4.add("璧山");
        city4.add("荣昌");
        city4.add("大足");
        city4.add("铜梁");
        city4.add("潼南");
        city4.add("綦江");
        city4.add("长寿");
        city4.add("彭水");
        city4.add("酉阳");
        city4.add("合川");
        city4.add("江津");
        city4.add("南川");
        city4.add("永川");
        city4.add("丰都");
        city4.add("城口");
        city4.add("大渡口");
        city4.add("渝中");
        city4.add("涪陵");
        city4.add("万州");
        city4.add("石柱");
        city4.add("秀山");

        city5.add("丽水");
        city5.add("舟山");
        city5.add("宁波");
        city5.add("衢州");
        city5.add("温州");
        city5.add("杭州");
        city5.add("台州");
        city5.add("嘉兴");
        city5.add("绍兴");
        city5.add("金华");
        city5.add("湖州");

        city6.add("珠海");
        city6.add("惠州");
        city6.add("清远");
        city6.add("韶关");
        city6.add("江门");
        city6.add("揭阳");
        city6.add("云浮");
        city6.add("佛山");
        city6.add("广州");
        city6.add("深圳");
        city6.add("河源");
        city6.add("汕头");
        city6.add("汕尾");
        city6.add("茂名");
        city6.add("肇庆");
        city6.add("东莞");
        city6.add("湛江");
        city6.add("潮州");
        city6.add("阳江");
        city6.add("中山");
        city6.add("梅州");


        // Paired with index 6 (江苏). Like the others, this sub-list does not repeat the region name
        // itself, so a region cannot be found by searching its own sub-list.
        city7.add("连云港");
        city7.add("盐城");
        city7.add("无锡");
        city7.add("宿迁");
        city7.add("扬州");
        city7.add("镇江");
        city7.add("南京");
        city7.add("徐州");
        city7.add("泰州");
        city7.add("南通");
        city7.add("常州");
        city7.add("淮安");
        city7.add("苏州");

        city8.add("淄博");
        city8.add("烟台");
        city8.add("日照");
        city8.add("菏泽");
        city8.add("潍坊");
        city8.add("济南");
        city8.add("济宁");
        city8.add("青岛");
        city8.add("临沂");
        city8.add("威海");
        city8.add("莱芜");
        city8.add("泰安");
        city8.add("东营");
        city8.add("聊城");
        city8.add("枣庄");
        city8.add("滨州");
        city8.add("德州");

        city9.add("南平");
        city9.add("厦门");
        city9.add("福州");
        city9.add("宁德");
        city9.add("龙岩");
        city9.add("莆田");
        city9.add("漳州");
        city9.add("泉州");
        city9.add("三明");

        city10.add("淮南");
        city10.add("黄山");
        city10.add("蚌埠");
        city10.add("合肥");
        city10.add("宿州");
        city10.add("六安");
        city10.add("池州");
        city10.add("芜湖");
        city10.add("宣城");
        city10.add("巢湖");
        city10.add("亳州");
        city10.add("阜阳");
        city10.add("铜陵");
        city10.add("淮北");
        city10.add("滁州");
        city10.add("马鞍山");
        city10.add("安庆");


        city11.add("宜宾");
        city11.add("巴中");
        city11.add("南充");
        city11.add("成都");
        city11.add("凉山彝族");
        city11.add("眉山");
        city11.add("阿坝");
        city11.add("乐山");
        city11.add("绵阳");
        city11.add("广安");
        city11.add("广元");
        city11.add("德阳");
        city11.add("资阳");
        city11.add("达州");
        city11.add("泸州");
        city11.add("自贡");
        city11.add("遂宁");
        city11.add("甘孜藏族");
        city11.add("雅安");
        city11.add("内江");
        city11.add("攀枝花");

        city12.add("咸宁");
        city12.add("宜昌");
        city12.add("黄冈");
        city12.add("荆州");
        city12.add("孝感");
        city12.add("荆门");
        city12.add("十堰");
        city12.add("鄂州");
        city12.add("天门");
        city12.add("潜江");
        city12.add("恩施");
        city12.add("武汉");
        city12.add("仙桃");
        city12.add("神农架林");
        city12.add("随州");
        city12.add("黄石");
        city12.add("襄樊");


        city13.add("张家口");
        city13.add("邯郸");
        city13.add("邢台");
        city13.add("衡水");
        city13.add("秦皇岛");
        city13.add("廊坊");
        city13.add("保定");
        city13.add("承德");
        city13.add("唐山");
        city13.add("沧州");
        city13.add("石家庄");

        city14.add("德宏");
        city14.add("玉溪");
        city14.add("曲靖");
        city14.add("保山");
        city14.add("怒江");
        city14.add("迪庆");
        city14.add("昭通");
        city14.add("昆明");
        city14.add("楚雄");
        city14.add("文山");
        city14.add("西双版纳");
        city14.add("丽江");
        city14.add("红河");
        city14.add("大理");
        city14.add("临沧");
        city14.add("思茅");

        city15.add("鹤岗");
        city15.add("大兴安岭地");
        city15.add("大庆");
        city15.add("七台河");
        city15.add("齐齐哈尔");
        city15.add("牡丹江");
        city15.add("黑河");
        city15.add("双鸭山");
        city15.add("绥化");
        city15.add("伊春");
        city15.add("佳木斯");
        city15.add("哈尔滨");
        city15.add("鸡西");

        city16.add("松原");
        city16.add("四平");
        city16.add("白城");
        city16.add("白山");
        // 吉林 is both the top-level name at index 15 and an entry in its own sub-list, so a search
        // over every sub-list for 吉林 finds it here.
        city16.add("吉林");
        city16.add("通化");
        city16.add("长春");
        city16.add("延边朝鲜族");
        city16.add("辽源");

        city17.add("铁岭");
        city17.add("葫芦岛");
        city17.add("营口");
        city17.add("本溪");
        city17.add("辽阳");
        city17.add("盘锦");
        city17.add("阜新");
        // 朝阳 also appears in city1, so a reverse lookup from a second-level name back to its
        // region matches two regions, first 北京 at index 0 and then 辽宁 at index 16.
        city17.add("朝阳");
        city17.add("锦州");
        city17.add("抚顺");
        city17.add("丹东");
        city17.add("沈阳");
        city17.add("鞍山");
        city17.add("大连");

        // Paired with index 17 (海南), which has 21 entries. The name 海南 also appears as an entry in
        // city26, so it occurs both as a top-level name and as a second-level name.
        city18.add("保亭");
        city18.add("澄迈");
        city18.add("南沙群岛");
        city18.add("陵水黎族");
        city18.add("中沙群岛");
        city18.add("屯昌");
        city18.add("昌江黎族");
        city18.add("乐东黎族");
        city18.add("琼海");
        city18.add("儋州");
        city18.add("文昌");
        city18.add("万宁");
        city18.add("白沙黎族");
        city18.add("海口");
        city18.add("三亚");
        city18.add("五指山");
        city18.add("琼中");
        city18.add("东方");
        city18.add("定安");
        city18.add("西沙群岛");
        city18.add("临高");

        city19.add("郴州");
        city19.add("岳阳");
        city19.add("怀化");
        city19.add("娄底");
        city19.add("张家界");
        city19.add("益阳");
        city19.add("湘西土家族苗族");
        city19.add("常德");
        city19.add("湘潭");
        city19.add("永州");
        city19.add("衡阳");
        city19.add("株洲");
        city19.add("长沙");
        city19.add("邵阳");

        city20.add("南阳");
        city20.add("洛阳");
        city20.add("三门峡");
        city20.add("商丘");
        city20.add("焦作");
        city20.add("开封");
        city20.add("驻马店");
        city20.add("濮阳");
        city20.add("许昌");
        city20.add("安阳");
        city20.add("信阳");
        city20.add("漯河");
        city20.add("平顶山");
        city20.add("郑州");
        city20.add("新乡");
        city20.add("鹤壁");
        city20.add("周口");

        city21.add("毕节地");
        city21.add("黔南");
        city21.add("六盘水");
        city21.add("黔东南");
        city21.add("贵阳");
        city21.add("遵义");
        city21.add("铜仁地");
        city21.add("黔西南");
        city21.add("安顺");

        city22.add("南昌");
        city22.add("萍乡");
        city22.add("景德镇");
        city22.add("吉安");
        city22.add("九江");
        city22.add("新余");
        city22.add("鹰潭");
        city22.add("抚州");
        city22.add("赣州");
        city22.add("上饶");
        city22.add("宜春");

        city23.add("贺州");
        city23.add("梧州");
        city23.add("河池");
        city23.add("百色");
        city23.add("来宾");
        city23.add("贵港");
        city23.add("玉林");
        city23.add("钦州");
        city23.add("北海");
        city23.add("柳州");
        city23.add("桂林");
        city23.add("南宁");
        city23.add("防城港");
        city23.add("崇左");

        city24.add("咸阳");
        city24.add("铜川");
        city24.add("商洛");
        city24.add("榆林");
        city24.add("渭南");
        city24.add("汉中");
        city24.add("安康");
        city24.add("延安");
        city24.add("宝鸡");
        city24.add("西安");

        city25.add("临汾");
        city25.add("晋中");
        city25.add("朔州");
        city25.add("运城");
        city25.add("晋城");
        city25.add("阳泉");
        city25.add("忻州");
        city25.add("大同");
        city25.add("长治");
        city25.add("太原");
        city25.add("吕梁");


        city26.add("黄南");
        city26.add("海东地");
        city26.add("果洛");
        city26.add("西宁");
        city26.add("海北");
        city26.add("玉树");
        // This entry has the same text as the top-level name at index 17. An exact-match search
        // over all sub-lists finds it only in this list, at index 25 of cityListAll.
        city26.add("海南");
        city26.add("海西");


        city27.add("石嘴山");
        city27.add("固原");
        city27.add("中卫");
        city27.add("银川");
        city27.add("吴忠");

        city28.add("兰州");
        city28.add("金昌");
        city28.add("甘南藏族");
        city28.add("平凉");
        city28.add("嘉峪关");
        city28.add("天水");
        city28.add("白银");
        city28.add("武威");
        city28.add("张掖");
        city28.add("庆阳");
        city28.add("定西");
        city28.add("临夏回族");
        city28.add("酒泉");
        city28.add("陇南");

        city29.add("阿里地");
        city29.add("拉萨");
        city29.add("山南地");
        city29.add("日喀则地");
        city29.add("那曲地");
        city29.add("昌都地");
        city29.add("林芝地");

        city30.add("巴彦淖尔");
        city30.add("锡林郭勒盟");
        city30.add("兴安盟");
        city30.add("乌兰察布");
        city30.add("鄂尔多斯");
        city30.add("乌海");
        city30.add("包头");
        city30.add("呼和浩特");
        city30.add("呼伦贝尔");
        city30.add("通辽");
        city30.add("阿拉善盟");
        city30.add("赤峰");

        // Paired with index 30 (新疆). Several of these entries end in 地, so matching them against
        // names without that suffix needs exact, as-stored strings.
        city31.add("伊犁");
        city31.add("克拉玛依");
        city31.add("哈密地");
        city31.add("石河子");
        city31.add("吐鲁番地");
        city31.add("阿拉尔");
        city31.add("阿勒泰地");
        city31.add("乌鲁木齐");
        city31.add("塔城地");
        city31.add("昌吉");
        city31.add("克孜勒");
        city31.add("图木舒克");
        city31.add("阿克苏地");
        city31.add("五家渠");
        city31.add("巴音郭楞");
        city31.add("和田地");
        city31.add("博尔塔拉");
        city31.add("喀什地");

        // Index 31 in cityListAll, paired with 台湾, the first of the four regions added after the
        // 31 listed before them.
        city32.add("新竹");
        city32.add("基隆");
        city32.add("高雄");
        city32.add("台北");
        city32.add("台南");
        city32.add("嘉义");
        city32.add("台中");
        city32.add("宜兰");
        city32.add("屏东");
        city32.add("桃园");
        city32.add("台东");
        city32.add("苗栗");
        city32.add("金门");
        city32.add("花莲");
        city32.add("云林");
        city32.add("连江");
        city32.add("澎湖");
        city32.add("南投");
        city32.add("彰化");

        city33.add("油尖旺");
        city33.add("黄大仙");
        city33.add("深水埗");
        city33.add("观塘");
        city33.add("九龙城");
        city33.add("湾仔");
        city33.add("葵青");
        city33.add("离岛");
        city33.add("中西");
        // The entries 南, 东 and 北 are one character long. A substring or prefix match over all
        // sub-lists would hit many other names, so exact equality is the only way to tell them
        // apart.
        city33.add("南");
        city33.add("东");
        city33.add("荃湾");
        city33.add("元朗");
        city33.add("沙田");
        city33.add("西贡");
        city33.add("屯门");
        city33.add("大埔");
        city33.add("北");

        // Index 33, paired with 澳门. With 7 entries, this is the second-shortest sub-list; city27
        // has 5.
        city34.add("花地玛堂");
        city34.add("圣安多尼堂");
        city34.add("大堂");
        city34.add("望德堂");
        city34.add("风顺堂");
        city34.add("嘉模堂");
        city34.add("圣方济名堂");

        // Index 34, paired with 国外. This list has 37 entries. 其他 sits at position 28, between 匈牙利
        // and 越南, not at the end, so the last element is 印尼.
        city35.add("德国");
        city35.add("新加坡");
        city35.add("美国");
        city35.add("加拿大");
        city35.add("澳大利亚");
        city35.add("日本");
        city35.add("英国");
        city35.add("巴西");
        city35.add("俄罗斯");
        city35.add("尼日利亚");
        city35.add("马来西亚");
        city35.add("爱尔兰");
        city35.add("奥地利");
        city35.add("挪威");
        city35.add("意大利");
        city35.add("西班牙");
        city35.add("泰国");
        city35.add("芬兰");
        city35.add("丹麦");
        city35.add("荷兰");
        city35.add("阿联酋");
        city35.add("瑞典");
        city35.add("瑞士");
        city35.add("比利时");
        city35.add("新西兰");
        city35.add("法国");
        city35.add("韩国");
        city35.add("匈牙利");
        city35.add("其他");
        city35.add("越南");
        city35.add("以色列");
        city35.add("科威特");
        city35.add("希腊");
        city35.add("南非");
        city35.add("葡萄牙");
        city35.add("墨西哥");
        city35.add("印尼");

        // Adds the same list objects created above, without copying them. Element i of cityListAll
        // is therefore the very cityN(i+1) instance. These adds must follow the provinceList order
        // exactly, for example city1 at 0 with 北京 and city35 at 34 with 国外.
        cityListAll.add(city1);
        cityListAll.add(city2);
        cityListAll.add(city3);
        cityListAll.add(city4);
        cityListAll.add(city5);
        cityListAll.add(city6);
        cityListAll.add(city7);
        cityListAll.add(city8);
        cityListAll.add(city9);
        cityListAll.add(city10);
        cityListAll.add(city11);
        cityListAll.add(city12);
        cityListAll.add(city13);
        cityListAll.add(city14);
        cityListAll.add(city15);
        cityListAll.add(city16);
        cityListAll.add(city17);
        cityListAll.add(city18);
        cityListAll.add(city19);
        cityListAll.add(city20);

        // Indexes 20 to 30, matching 贵州 through 新疆 in provinceList.
        cityListAll.add(city21);
        cityListAll.add(city22);
        cityListAll.add(city23);
        cityListAll.add(city24);
        cityListAll.add(city25);
        cityListAll.add(city26);
        cityListAll.add(city27);
        cityListAll.add(city28);
        cityListAll.add(city29);
        cityListAll.add(city30);
        cityListAll.add(city31);

        // Indexes 31 to 34, matching 台湾, 香港, 澳门 and 国外. After this line, both outer lists have 35
        // elements each, and the index pairing holds for every position.
        cityListAll.add(city32);
        cityListAll.add(city33);
        cityListAll.add(city34);
        cityListAll.add(city35);


    }
    /**
     * Returns the same ArrayList the static block filled, not a copy. An add, remove or reorder by
     * a caller is seen by every other caller and breaks the index pairing with getCityList().
     */
    public static List<String> getProvinceList(){
        return provinceList;
    }
    /**
     * Also returns the shared list, not a copy. The usual path is
     * getCityList().get(getProvinceList().indexOf(name)). An unknown name makes indexOf return -1,
     * and ArrayList.get(-1) then throws IndexOutOfBoundsException, so the index should be checked
     * first.
     */
    public static List<List<String>> getCityList(){return cityListAll;}
}
