package com.lannotec.activity.view;

/**
 * desc 欢迎页视图
 */

public interface WelComeView {
}
