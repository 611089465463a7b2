/*
 * Tests the bus route planner. ProjectLineActivity takes a start and a target from
 * SearchSatationActivity, queries plans and lists them. It stores each searched pair under the
 * lineprohistroy key as a comma-joined list of "from-to" tags, which it shows again as tappable
 * tags. LineKindActivity shows the chosen plan's detail from its intent alone. choose is the
 * shared step: it taps a header field, runs the picker, and hands the picker's result back to the
 * plan screen as the answer to that request. The server clock is set from BusTest.at8() before
 * each test, so time-dependent answers repeat.
 */
package com.lannotec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lannotec.activity.LineKindActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.ProjectLineActivity;
import com.lannotec.activity.SearchSatationActivity;
import com.lannotec.activity.adapter.LineKindFragmentAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.SearchLineBean;
import com.lannotec.utils.Constant;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import static com.lannotec.BusTest.tags;
import static com.lannotec.BusTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouteTest extends AppTest {
    @Before
    public void fixClock() {
        server.clock = BusTest.at8();
    }

    /** Taps a header field of the plan screen, searches the keyword in the station picker and picks the first row. */
    static void choose(ProjectLineActivity plan, int field, String keyword) throws Exception {
        click(plan, field);
        Intent pick = nextStarted();
        // The picker is opened on a copy of the started intent, which keeps the original intact as
        // the request that receiveResult answers.
        SearchSatationActivity picker = open(SearchSatationActivity.class, new Intent(pick));
        LRecyclerView list = picker.findViewById(R.id.list);
        type(picker.findViewById(R.id.searcgstation_station_et), keyword);
        // Typing starts a search that answers later; the first row is clicked only once at least
        // one result has arrived.
        until(() -> count(list) > 0);
        clickRow(list, 0);
        assertTrue(picker.isFinishing());
        // The picker's result intent is delivered to the plan screen by hand with RESULT_OK, and
        // idling then lets the screen write it into the field.
        shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void planShowsBoardingLinesTransfersFareAndKeepsThePair() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_projectline);
        ProjectLineActivity plan = open(ProjectLineActivity.class, nextStarted());
        choose(plan, R.id.head_mylocation, "人民");
        choose(plan, R.id.head_mytarget, "东湖");
        assertEquals("人民广场", text(plan, R.id.head_mylocation));
        assertEquals("东湖", text(plan, R.id.head_mytarget));
        LRecyclerView list = plan.findViewById(R.id.list);
        // bar_right_tv starts the plan search for the two fields.
        click(plan, R.id.bar_right_tv);
        until(() -> count(list) > 0);
        assertEquals(Arrays.asList("人民广场上车", "人民广场上车"), rows(list, R.id.item_go));
        assertEquals(Arrays.asList("3站/1.71公里", "2站/1.26公里"), rows(list, R.id.item_linecontent));
        assertEquals(Arrays.asList("票价:2元", "票价:4.0元"), rows(list, R.id.item_price));
        assertEquals(Arrays.asList("共：3站", "共：3站"), rows(list, R.id.item_station_count));
        // row 2 holds the transfer plan; its line strip puts 3路 at child 0 and 1路 at child 2.
        ViewGroup lines = (ViewGroup) row(list, 2).findViewById(R.id.item_ll);
        assertEquals("3路", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("1路", ((TextView) lines.getChildAt(2)).getText().toString());
        // The pair is saved in the history once a search has returned plans.
        assertEquals("人民广场-东湖", Constant.getData("lineprohistroy"));

        // a half fare on the transfer line keeps its half in the total
        Object line1 = ((Map<?, ?>) field(field(server, "transit"), "lines")).get("1");
        Field price = line1.getClass().getDeclaredField("price");
        price.setAccessible(true);
        price.set(line1, "1.5");
        click(plan, R.id.bar_right_tv);
        until(() -> rows(list, R.id.item_price).equals(Arrays.asList("票价:1.5元", "票价:3.5元")));

        // Clicking plan row 1 starts LineKindActivity, and that intent is kept for the detail
        // checks below.
        clickRow(list, 1);
        Intent next = nextStarted();
        list.scrollToPosition(0);
        idle();
        // head_change swaps start and target.
        click(plan, R.id.head_change);
        assertEquals("东湖", text(plan, R.id.head_mylocation));
        assertEquals("人民广场", text(plan, R.id.head_mytarget));

        // the pair's tag on the next visit fills the fields again
        ProjectLineActivity again = open(ProjectLineActivity.class);
        ViewGroup tags = again.findViewById(R.id.head_searched);
        assertEquals(Arrays.asList("人民广场-东湖"), tags(tags));
        click(((ViewGroup) tags.getChildAt(0)).getChildAt(0));
        assertEquals("人民广场", text(again, R.id.head_mylocation));
        assertEquals("东湖", text(again, R.id.head_mytarget));

        // J28: the chosen plan's detail, one tab per plan, without a network call
        assertEquals(LineKindActivity.class.getName(), next.getComponent().getClassName());
        // With the server stopped, anything the detail screen shows must come from the intent.
        server.stop();
        // the screen comes back whole when the system re-creates it
        ActivityController<LineKindActivity> controller = Robolectric.buildActivity(LineKindActivity.class, next).setup();
        // recreate destroys and rebuilds the activity, so the selected page 1 and its fragment,
        // found by the pager's switcher tag, must survive that rebuild.
        controller.recreate();
        idle();
        LineKindActivity kind = controller.get();
        assertEquals("人民广场-东湖", text(kind, R.id.bar_title));
        ViewPager pager = kind.findViewById(R.id.kind_vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("线路2", pager.getAdapter().getPageTitle(1));
        View page = kind.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.kind_vp + ":1").getView();
        assertEquals("票价:2元", text(page, R.id.head_price));
        assertEquals("人民广场上车", text(page, R.id.head_upstation));
        assertEquals("2站/1.26公里", text(page, R.id.head_discount));
        // Joins six header views with spaces so the whole header of the first leg compares in one
        // assertion.
        assertEquals("3路 首 06:00 末 21:00 1站 万达广场 共：3站", text(page, R.id.head_line_title) + " " + text(page, R.id.head_first)
                + " " + text(page, R.id.head_last) + " " + text(page, R.id.item_count) + " " + text(page, R.id.head_end_name)
                + " " + text(page, R.id.head_count));
        View stations = page.findViewById(R.id.item_station_ll);
        // The station list starts collapsed, and head_arrow expands it.
        assertEquals(View.GONE, stations.getVisibility());
        click(page.findViewById(R.id.head_arrow));
        assertEquals(View.VISIBLE, stations.getVisibility());
        assertEquals("万达广场", text(((ViewGroup) stations).getChildAt(0), R.id.item_name));
        LRecyclerView transfers = page.findViewById(R.id.list);
        assertEquals(Arrays.asList("1路"), rows(transfers, R.id.item_line_title));
        assertEquals(Arrays.asList("万达广场"), rows(transfers, R.id.item_start_name));
        assertEquals(Arrays.asList("东湖"), rows(transfers, R.id.item_end_name));
        assertEquals(Arrays.asList("2站"), rows(transfers, R.id.item_count));

        // a row bound again to another line lists that line's stations only
        LRecyclerViewAdapter wrapper = (LRecyclerViewAdapter) transfers.getAdapter();
        // Appends a transfer parsed from JSON that has a single station, then binds the row
        // holding inner item 0 as inner position 1.
        LineKindFragmentAdapter adapter = (LineKindFragmentAdapter) wrapper.getInnerAdapter();
        adapter.getDataList().add(new Gson().fromJson("{\"name\":\"2路\",\"stations\":[\"西门\"]}", SearchLineBean.DataBean.TransferBean.class));
        int p = 0;
        // Steps through wrapper positions until one maps to inner index 0, skipping any positions
        // the wrapper adds before the data rows.
        while (wrapper.getInnerIndex(p) != 0) {
            p++;
        }
        SuperViewHolder holder = (SuperViewHolder) transfers.findViewHolderForAdapterPosition(p);
        adapter.onBindViewHolder(holder, 1);
        ViewGroup rowStations = holder.itemView.findViewById(R.id.item_ll);
        // One child means binding cleared the stations left over from the previous line before
        // adding 西门.
        assertEquals(1, rowStations.getChildCount());
        assertEquals("西门", text(rowStations.getChildAt(0), R.id.item_name));
    }

    @Test
    public void planFromMyLocationBoardsNearTheDevice() throws Exception {
        // A last known GPS location is set, so the plan screen fills 我的位置 as the start and the
        // search boards at a station near it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.0721);
        here.setLongitude(120.4009);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open(MainActivity.class);
        ProjectLineActivity plan = open(ProjectLineActivity.class);
        assertEquals("我的位置", text(plan, R.id.head_mylocation));
        choose(plan, R.id.head_mytarget, "东湖");
        LRecyclerView list = plan.findViewById(R.id.list);
        click(plan, R.id.bar_right_tv);
        until(() -> count(list) > 0);
        assertEquals("人民广场上车", rows(list, R.id.item_go).get(0));
    }

    @Test
    public void planIgnoresAnEmptyOrIdenticalPairAndKeepsTenPairs() throws Exception {
        // Nine stored pairs, one short of the ten the history keeps.
        String nine = "火车站-老城区,西门-文化宫,北站-图书馆,大学城-北站,西门-东湖,东湖-西门,火车站-北站,海洋馆-科技园,中山路-东湖";
        Constant.setData("lineprohistroy", nine);
        ProjectLineActivity plan = open(ProjectLineActivity.class);
        LRecyclerView list = plan.findViewById(R.id.list);
        // Searching with both fields empty does nothing; the dialog and history checks below cover
        // this search and the identical pair together.
        click(plan, R.id.bar_right_tv);
        choose(plan, R.id.head_mylocation, "东湖");
        choose(plan, R.id.head_mytarget, "东湖");
        // A start equal to the target is refused in the same way: no dialog appears and nothing is
        // stored.
        click(plan, R.id.bar_right_tv);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(nine, Constant.getData("lineprohistroy"));

        // a tag swapped is a new pair: the tenth is kept, an eleventh is not
        ViewGroup tags = plan.findViewById(R.id.head_searched);
        // Tag 0 fills 火车站-老城区, and swapping it gives 老城区-火车站, which is not stored yet, so that
        // search appends it as the tenth entry.
        click(((ViewGroup) tags.getChildAt(0)).getChildAt(0));
        click(plan, R.id.head_change);
        click(plan, R.id.bar_right_tv);
        until(() -> count(list) > 0);
        assertEquals(nine + ",老城区-火车站", Constant.getData("lineprohistroy"));
        // A search from tag 2, whose plans board at 图书馆, leaves the full history of ten unchanged.
        click(((ViewGroup) tags.getChildAt(2)).getChildAt(0));
        click(plan, R.id.bar_right_tv);
        until(() -> rows(list, R.id.item_go).get(0).equals("图书馆上车"));
        assertEquals(nine + ",老城区-火车站", Constant.getData("lineprohistroy"));
    }

    @Test
    public void stationPickerGivesMyLocationAndItsClearAllWipesTheHistory() throws Exception {
        // stationhistroy holds the searched keywords comma-joined, and isgo false makes the picker
        // ask for a start.
        Constant.setData("stationhistroy", "人民,东湖");
        SearchSatationActivity picker = open(SearchSatationActivity.class, new Intent().putExtra("isgo", false));
        assertEquals("请输入起点", ((EditText) picker.findViewById(R.id.searcgstation_station_et)).getHint().toString());
        ViewGroup tags = picker.findViewById(R.id.menu_tag);
        assertEquals(Arrays.asList("人民", "东湖"), tags(tags));
        click(picker, R.id.search_clearall);
        assertEquals(0, tags.getChildCount());
        assertEquals(View.GONE, picker.findViewById(R.id.search_clearall).getVisibility());
        assertEquals("", Constant.getData("stationhistroy"));
        // The my-location row finishes the picker with the literal 我的位置 as its result extra, in
        // place of a station.
        click(picker, R.id.searcgstation_mylocation);
        assertTrue(picker.isFinishing());
        assertEquals("我的位置", shadowOf(picker).getResultIntent().getStringExtra("result"));
    }
}
