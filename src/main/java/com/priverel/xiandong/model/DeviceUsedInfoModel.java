package com.priverel.xiandong.model;

import java.io.Serializable;

/**
 * Serializable without serialVersionUID; field changes break reading older copies.
 */
public class DeviceUsedInfoModel implements Serializable {
    //    id = int,
//    username = string,
//    time = string,
//    mins = int # 训练时间，分钟数
    public int id, mins;
    public String avatar, username, time;
}
