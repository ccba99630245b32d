/*
 * Holds a card's picture, times and title text along with a float price.
 */
package com.priverel.xiandong.model;

public class CardModel {
    public String pic, times, title;
    public float price;
}
