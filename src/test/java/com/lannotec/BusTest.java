/*
 * Robolectric tests of the bus screens: search with its history tags, a station's lines, a line's
 * live station strip and direction switch, favourites, the timetable and the error report, all
 * driven through the app's views against the server field inherited from AppTest. Before each test
 * the server's clock is fixed at 08:03 today, so bus positions, waits and predicted times come out
 * the same on every run. A test that needs time to pass offsets that clock instead of waiting. The
 * static helpers turn screen state into plain strings and lists, so one assertion can check a
 * whole strip or tag row. The search tests also read and write the stored "histroy" key directly
 * through Constant.
 */
package com.lannotec;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.activity.CollectLineActivity;
import com.lannotec.activity.JiuCuoActivity;
import com.lannotec.activity.LineBiaoActivity;
import com.lannotec.activity.LineDetailActivity;
import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.SearchActivity;
import com.lannotec.activity.StationDetailLstActivity;
import com.lannotec.utils.Constant;

import org.junit.Before;
import org.junit.Test;

import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusTest extends AppTest {
    /** The server's buses run by the clock: fix it at 08:03 today. */
    @Before
    public void fixClock() {
        // Tests assign server.clock directly, and this runs before every test, so each starts from
        // the same instant whatever an earlier test offset.
        server.clock = at8();
    }

    /**
     * Clock.fixed never ticks, so every read returns 08:03 today in the system zone; the live line
     * test below expects a 7-minute wait and a predicted 08:10 from it.
     */
    static Clock at8() {
        return Clock.fixed(LocalDate.now().atTime(8, 3).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
    }

    /**
     * Sets the text and fires the IME search action the way a keyboard's search key would, then
     * calls idle() so the search can settle before the caller asserts.
     */
    static void type(EditText et, String text) {
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Each tag is a ViewGroup whose child 0 is the label TextView (child 1 is the cross the tests
     * click to delete it); the labels come back in screen order, e.g. ["路", "广场", "机场"].
     */
    static List<String> tags(ViewGroup tags) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            list.add(((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return list;
    }

    /**
     * One search session covers three outcomes: "路" finds stations and seven lines, "广场" finds
     * stations but no lines, so the line section hides, and "机场" finds nothing, so the empty view
     * shows. The history tags are then checked on a fresh SearchActivity.
     */
    @Test
    public void searchShowsStationsAndLinesAndKeepsHistoryTags() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_search);
        SearchActivity search = open(SearchActivity.class, nextStarted());
        LRecyclerView stations = search.findViewById(R.id.station_list), lines = search.findViewById(R.id.line_list);
        // An empty search leaves the stored history empty, so a blank term is never recorded.
        type(search.findViewById(R.id.search_et), "");
        assertEquals("", Constant.getData("histroy"));
        type(search.findViewById(R.id.search_et), "路");
        until(() -> count(lines) == 7);
        assertEquals(Arrays.asList("中山路", "南山路口"), rows(stations, R.id.station_item));
        assertEquals("1路", rows(lines, R.id.line_item).get(0));
        assertEquals(View.GONE, search.findViewById(R.id.emptyview).getVisibility());
        type(search.findViewById(R.id.search_et), "广场");
        until(() -> count(lines) == 0);
        assertEquals(Arrays.asList("人民广场", "万达广场"), rows(stations, R.id.station_item));
        assertEquals(View.GONE, search.findViewById(R.id.search_line_ll).getVisibility());
        type(search.findViewById(R.id.search_et), "机场");
        until(() -> count(stations) == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyview).getVisibility());
        // Terms are stored in the order searched, comma-joined under the "histroy" key.
        assertEquals("路,广场,机场", Constant.getData("histroy"));

        // the tags on the next visit: one searches again, its cross removes it, 清空 wipes them
        search = open(SearchActivity.class);
        ViewGroup tags = search.findViewById(R.id.menu_tag);
        LRecyclerView stations2 = search.findViewById(R.id.station_list);
        assertEquals(Arrays.asList("路", "广场", "机场"), tags(tags));
        // Clicking the label of tag 1 runs "广场" again, which brings back its two stations.
        click(((ViewGroup) tags.getChildAt(1)).getChildAt(0));
        until(() -> count(stations2) == 2);
        // Child 1 of tag 0 is its cross; it removes "路" both from the screen and from the stored
        // history.
        click(((ViewGroup) tags.getChildAt(0)).getChildAt(1));
        assertEquals(Arrays.asList("广场", "机场"), tags(tags));
        assertEquals("广场,机场", Constant.getData("histroy"));
        click(search, R.id.search_clearall);
        assertEquals(0, tags.getChildCount());
        assertEquals("", Constant.getData("histroy"));

        // Row 1 of the "广场" results is 万达广场, and the station screen's intent must carry it as
        // station_name.
        clickRow(stations2, 1);
        Intent next = nextStarted();
        assertEquals(StationDetailLstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("万达广场", next.getStringExtra("station_name"));
    }

    /**
     * Seven searches with one repeat. The second "b" is not added again. "d" and "e" bring the
     * stored terms to five, and "f" is then dropped, leaving "a,b,c,d,e".
     */
    @Test
    public void searchHistoryKeepsFiveTermsAndDropsOneWhole() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        for (String k : new String[]{"a", "b", "c", "b", "d", "e", "f"}) {
            type(search.findViewById(R.id.search_et), k);
        }
        assertEquals("a,b,c,d,e", Constant.getData("histroy"));

        // a tag's cross drops its own entry, not the same text inside another one
        Constant.setData("histroy", "路,中山路,广场");
        ViewGroup tags = open(SearchActivity.class).findViewById(R.id.menu_tag);
        click(((ViewGroup) tags.getChildAt(0)).getChildAt(1));
        assertEquals("中山路,广场", Constant.getData("histroy"));
    }

    @Test
    public void stationListsItsLinesWithTheNearestBus() throws Exception {
        StationDetailLstActivity station = open(StationDetailLstActivity.class, new Intent().putExtra("station_name", "汽车总站"));
        LRecyclerView list = station.findViewById(R.id.list);
        until(() -> count(list) == 3);
        assertEquals(Arrays.asList("3路", "11路", "快1路"), rows(list, R.id.item_num));
        assertEquals(Arrays.asList("西门", "汽车总站", "大学城"), rows(list, R.id.item_hold));
        assertEquals(Arrays.asList("汽车总站", "高新区管委会", "汽车总站"), rows(list, R.id.item_to));
        // The nearest bus is shown as stops away plus distance: 380 metres reads "380.0米" and 2.73
        // km reads "公里". A line with no bus reads "暂无车辆信息".
        assertEquals(Arrays.asList("1站/380.0米", "暂无车辆信息", "3站/2.73公里"), rows(list, R.id.item_distance));
        // Row 2 is 快1路, whose line code K1 differs from its display name, so the intent must carry
        // the code, the name and the station the list was opened for.
        clickRow(list, 2);
        Intent next = nextStarted();
        assertEquals(LineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K1", next.getStringExtra("linecode"));
        assertEquals("快1路", next.getStringExtra("line"));
        assertEquals("汽车总站", next.getStringExtra("current_station"));
    }

    /**
     * Builds the extras LineDetailActivity is opened with in these tests; longitude and latitude
     * are empty strings.
     */
    static Intent line(String code, String name, String station) {
        return new Intent().putExtra("linecode", code).putExtra("line", name).putExtra("current_station", station)
                .putExtra("longitude", "").putExtra("latitude", "");
    }

    /** The names on the stations strip, the current one in brackets, and where buses stand. */
    static String strip(LineDetailActivity detail) {
        ViewGroup ll = detail.findViewById(R.id.detail_point_ll);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < ll.getChildCount(); i++) {
            TextView name = ll.getChildAt(i).findViewById(R.id.item_name);
            // The current station is the one whose name is drawn in R.color.blue, compared as
            // resolved colour ints.
            boolean current = name.getCurrentTextColor() == ContextCompat.getColor(detail, R.color.blue);
            // If either of the two bus images is visible, the station gets a "*".
            boolean bus = ll.getChildAt(i).findViewById(R.id.image_line_bus).getVisibility() == View.VISIBLE
                    || ll.getChildAt(i).findViewById(R.id.image_point_bus).getVisibility() == View.VISIBLE;
            b.append(current ? "[" + name.getText() + "]" : name.getText()).append(bus ? "*" : "").append(" ");
        }
        // trim drops the space after the last name.
        return b.toString().trim();
    }

    /**
     * Reads the texts of every ViewGroup child of detail_ll into one string; children that are not
     * groups are skipped.
     */
    static String cells(LineDetailActivity detail) {
        ViewGroup ll = detail.findViewById(R.id.detail_ll);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < ll.getChildCount(); i++) {
            if (ll.getChildAt(i) instanceof ViewGroup) {
                ViewGroup cell = (ViewGroup) ll.getChildAt(i);
                for (int k = 0; k < cell.getChildCount(); k++) {
                    // No space follows a cell's first text and one follows each later text, so
                    // "3站" and "1.71公里" join as "3站1.71公里"; the final trim removes the trailing
                    // space.
                    b.append(((TextView) cell.getChildAt(k)).getText()).append(k == 0 ? "" : " ");
                }
            }
        }
        return b.toString().trim();
    }

    /**
     * The line opens on 人民广场. Buses stand at 火车站 and 万达广场. 火车站 is three stops before the current
     * station in the forward direction, which matches "3站" and the 7-minute wait.
     */
    @Test
    public void lineLiveShowsBusesSwitchesDirectionAndMovesTheCurrentStation() throws Exception {
        LineDetailActivity detail = open(LineDetailActivity.class, line("1", "1路", "人民广场"));
        until(() -> text(detail, R.id.line_title).equals("火车站-东湖"));
        assertEquals("1路", text(detail, R.id.bar_title));
        assertEquals("约7分钟", text(detail, R.id.line_wait_minute));
        assertEquals("08:10", text(detail, R.id.line_predict));
        assertEquals("06:00", text(detail, R.id.detail_start));
        assertEquals("22:00", text(detail, R.id.detail_end));
        assertEquals("票价:2元", text(detail, R.id.detail_price));
        assertEquals("火车站* 老城区 市第一医院 [人民广场] 万达广场* 体育中心 东湖", strip(detail));
        assertEquals("3站1.71公里", cells(detail));

        // Switching direction reverses the strip and keeps 人民广场 current; the bus at 体育中心 is now
        // two stops before it, giving "2站1.26公里".
        click(detail, R.id.head_change);
        until(() -> text(detail, R.id.line_title).equals("东湖-火车站"));
        assertEquals("东湖 体育中心* 万达广场 [人民广场] 市第一医院* 老城区 火车站", strip(detail));
        assertEquals("2站1.26公里", cells(detail));

        // Child 1 of the reversed strip is 体育中心; tapping its name makes it current, and a bus
        // stands there, so the cell reads "已到站0米".
        click(((ViewGroup) detail.findViewById(R.id.detail_point_ll)).getChildAt(1).findViewById(R.id.item_name));
        until(() -> strip(detail).startsWith("东湖 [体育中心]"));
        assertEquals("已到站0米", cells(detail));

        // Offsetting the fixed clock by five minutes gives 08:08. After a manual refresh, the
        // buses stand at 人民广场 and 火车站, both past 体育中心 in this direction, and the cell reads
        // "等待发车".
        server.clock = Clock.offset(server.clock, Duration.ofMinutes(5));
        click(detail, R.id.detail_reflush);
        until(() -> cells(detail).equals("等待发车"));
        assertEquals("东湖 [体育中心] 万达广场 人民广场* 市第一医院 老城区 火车站*", strip(detail));
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 1 is the top drawable;
     * Robolectric's shadow reports the resource id it was created from, which is compared with
     * R.mipmap ids.
     */
    static int star(TextView collect) {
        return shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /**
     * While logged out, tapping the star shows a toast and opens login. After login, each tap
     * flips both the icon and the user's server favourites between {"1"} and empty.
     */
    @Test
    public void starSavesAndUnsavesAFavouriteAndAsksForLoginWhenLoggedOut() throws Exception {
        LineDetailActivity detail = open(LineDetailActivity.class, line("1", "1路", ""));
        TextView collect = detail.findViewById(R.id.detail_collect);
        until(() -> text(detail, R.id.line_title).equals("火车站-东湖"));
        assertEquals(R.mipmap.tabar_ic_collcet, star(collect));
        click(collect);
        until(() -> "请先登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("13800138000");
        click(collect);
        until(() -> "收藏成功".equals(toast()));
        assertEquals(R.mipmap.list_collect_sel, star(collect));
        assertEquals(Arrays.asList("1"), new ArrayList<>(server.user("13800138000").favourites));
        click(collect);
        until(() -> "已取消收藏".equals(toast()));
        assertEquals(R.mipmap.tabar_ic_collcet, star(collect));
        assertTrue(server.user("13800138000").favourites.isEmpty());
    }

    @Test
    public void favouriteLinesOpenALineAndTheStarRemovesOne() throws Exception {
        login("13800138000");
        // Favourites are seeded straight into the server's user record; the list then shows 3路
        // before 1路, so its order is not the insertion order.
        server.user("13800138000").favourites.addAll(Arrays.asList("1", "3"));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_collect);
        CollectLineActivity collect = open(CollectLineActivity.class, nextStarted());
        LRecyclerView list = collect.findViewById(R.id.list);
        until(() -> count(list) == 2);
        assertEquals(Arrays.asList("3路", "1路"), rows(list, R.id.item_num));
        assertEquals(Arrays.asList("西门-汽车总站", "火车站-东湖"), rows(list, R.id.item_linecontent));
        assertEquals(Arrays.asList("共8站", "共7站"), rows(list, R.id.item_count));
        // A row's relativelayout opens its line, and its imageview removes the favourite.
        click(row(list, 1).findViewById(R.id.relativelayout));
        Intent next = nextStarted();
        assertEquals(LineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("linecode"));
        // Removing row 0 (3路) leaves only line "1" on the server and one row on screen.
        click(row(list, 0).findViewById(R.id.imageview));
        until(() -> count(list) == 1);
        assertEquals("已取消收藏", toast());
        assertEquals(Arrays.asList("1路"), rows(list, R.id.item_num));
        assertEquals(Arrays.asList("1"), new ArrayList<>(server.user("13800138000").favourites));

        // a pull offline, then one whose answer fails: each stops refreshing
        network(false);
        pull(list);
        // Child 0 of the item view at adapter position 0 must be hidden again once each pull ends,
        // whether the pull ran offline or its "collectlines" call was dropped with the 连接失败 toast.
        assertEquals(View.GONE, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).getVisibility());
        network(true);
        dropCalls("collectlines");
        pull(list);
        assertEquals("连接失败", toast());
        assertEquals(View.GONE, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).getVisibility());
    }

    /**
     * After switching to the reverse direction, the timetable intent carries sxx "0", and the
     * timetable opens on that direction's title.
     */
    @Test
    public void timetableShowsDeparturesAndSwitchesDirection() throws Exception {
        LineDetailActivity detail = open(LineDetailActivity.class, line("1", "1路", ""));
        until(() -> text(detail, R.id.line_title).equals("火车站-东湖"));
        click(detail, R.id.head_change);
        until(() -> text(detail, R.id.line_title).equals("东湖-火车站"));
        click(detail, R.id.bar_right_img);
        Intent next = nextStarted();
        assertEquals("0", next.getStringExtra("sxx"));
        LineBiaoActivity biao = open(LineBiaoActivity.class, next);
        LRecyclerView list = biao.findViewById(R.id.list);
        // 97 rows fit departures every ten minutes from 06:00 to 22:00 inclusive: 16 hours × 6 +
        // 1.
        until(() -> count(list) == 97);
        assertEquals("1路", text(biao, R.id.bar_title));
        assertEquals("东湖-火车站", text(biao, R.id.line_title));
        assertEquals("06:00", text(biao, R.id.item_start));
        assertEquals("22:00", text(biao, R.id.item_end));
        assertEquals("2元", text(biao, R.id.item_price));
        // The date header shows today's date in ISO form, the same text LocalDate.toString gives.
        assertEquals(LocalDate.now().toString(), text(biao, R.id.head_date));
        assertEquals(Arrays.asList("06:00", "06:10"), rows(list, R.id.item_time).subList(0, 2));
        list.scrollToPosition(0);
        idle();
        // Switching in the timetable flips its title back to the forward direction.
        click(biao, R.id.head_change);
        until(() -> text(biao, R.id.line_title).equals("火车站-东湖"));
    }

    @Test
    public void errorReportChecksItsFieldsAndSendsThePhotosStillShown() throws Exception {
        LineDetailActivity detail = open(LineDetailActivity.class, line("1", "1路", ""));
        click(detail, R.id.detail_jiucuo);
        JiuCuoActivity report = open(JiuCuoActivity.class, nextStarted());
        GridView kinds = report.findViewById(R.id.cuo_gv);
        until(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 4);
        // Submitting checks the type, then the description, then the phone, and toasts about the
        // first one missing.
        click(report, R.id.cuo_btn);
        assertEquals("请选择问题类型", toast());
        kinds.performItemClick(null, 1, 1);
        click(report, R.id.cuo_btn);
        assertEquals("请填写问题描述", toast());
        ((EditText) report.findViewById(R.id.cuo_et)).setText("站点位置不对");
        click(report, R.id.cuo_btn);
        assertEquals("请填写联系电话", toast());
        ((EditText) report.findViewById(R.id.cuo_phonenum)).setText("13900000000");

        ViewGroup photos = report.findViewById(R.id.cuo_select_photo);
        // The two photos differ in shape, 40×20 and 20×40, so the width of the uploaded image
        // tells which one was sent.
        pickPhoto(report, photos.getChildAt(0), "a.png", 40, 20);
        pickPhoto(report, photos.getChildAt(1), "b.png", 20, 40);
        // Child 1 of the first photo slot removes that photo; two slots are left afterwards.
        click(((ViewGroup) photos.getChildAt(0)).getChildAt(1));
        assertEquals(2, photos.getChildCount());
        click(report, R.id.cuo_btn);
        until(() -> server.feedback().size() == 1);
        until(() -> "提交成功，感谢您的反馈".equals(toast()));
        assertTrue(report.isFinishing());
        StubServer.Feedback fb = server.feedback().get(0);
        // Grid position 1 is sent as category "2" along with the line code, the description and
        // the phone.
        assertEquals(Arrays.asList("1", "2", "站点位置不对", "13900000000"), Arrays.asList(fb.lineCode, fb.categoryId, fb.content, fb.mobile));
        assertEquals(1, fb.images.size());
        // A width of 20 identifies b.png, so only the photo still shown was uploaded.
        assertEquals(20, ImageIO.read(new URL(fb.images.get(0))).getWidth());
    }
}
