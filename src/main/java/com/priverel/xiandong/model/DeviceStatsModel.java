package com.priverel.xiandong.model;

public class DeviceStatsModel {
    //    sn = string, # 设备序列号
//    using_now = string, # 是否正在使用
//    use_count = int # 设备今日使用次数
    public String sn, using_now;
    public int use_count;

    /**
     * using_now is held as a String, not a boolean, so compare it as text.
     */
    public DeviceStatsModel(String sn, String using_now, int use_count) {
        this.sn = sn;
        this.using_now = using_now;
        this.use_count = use_count;
    }
}
