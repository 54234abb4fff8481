/*
 * Holds a rank_list of RankInfo entries with a plain getter and setter.
 */
package com.gardatra.woodfish.model.rank;

import java.util.List;

public class RankData {

    private List<RankInfo> rank_list;

    public void setRank_list(List<RankInfo> rank_list) {
        this.rank_list = rank_list;
    }

    public List<RankInfo> getRank_list() {
        return rank_list;
    }
}
