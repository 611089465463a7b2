package com.lannotec;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lannotec.activity.MainActivity;
import com.lannotec.utils.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HomeTest extends AppTest {
    @Test
    public void homeTabShowsArticlesWeatherAndKeepsSettings() throws Exception {
        MainActivity main = open(MainActivity.class);
        final RecyclerView list = main.findViewById(R.id.home_list);
        until(() -> list.getAdapter().getItemCount() > 2);
        until(() -> !((TextView) main.findViewById(R.id.home_weather_tv)).getText().toString().isEmpty());
        assertFalse(Constant.getData("xieyi").isEmpty());
        assertEquals(17, list.getAdapter().getItemCount());
    }
}
