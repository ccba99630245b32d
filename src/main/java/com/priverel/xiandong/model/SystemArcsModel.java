package com.priverel.xiandong.model;

public class SystemArcsModel {
    //    id: int,
//    time: string,
//    title: string,
//    pic: string,
//    notice_type: string, #文章类型，“运动”or“饮食”
//    article_id: int, # 文章ID
    public int id, article_id;
    public String pic, title, time, notice_type;
}
