package com.priverel.xiandong.model;

/**
 * No constructor; every field reads 0 until assigned.
 */
public class CheckBookModel {
    public int time, type, book_id, need_confirm;//0 可预约 1 不可以预约 取消
}
