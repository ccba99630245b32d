/*
 * Holds a training log id and a minute count; the constructor takes mins first, the reverse of
 * field order, and both are ints, so swapped arguments still compile.
 */
package com.priverel.xiandong.model;

public class EndTrainModel {
    public int training_log, mins;

    public EndTrainModel(int mins, int training_log) {
        this.mins = mins;
        this.training_log = training_log;
    }
}
