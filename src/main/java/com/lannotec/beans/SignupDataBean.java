/*
 * Read-only holder wrapping one nested DataBean with three ints: todaysigned, maxsign and score.
 * There are no setters, so each int stays 0 unless filled reflectively.
 */
package com.lannotec.beans;

public class SignupDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int todaysigned;
        private int maxsign;
        private int score;

        public int getTodaysigned() {
            return todaysigned;
        }

        public int getMaxsign() {
            return maxsign;
        }

        public int getScore() {
            return score;
        }

    }
}
