package com.brarofen.JQSportsAD.bean;

/**
 * A sort option of the trainer list (client side only): a key, its text and whether it is chosen,
 * the same as a trainer level option.
 */
public class SortInfo extends FillterLeveData {
}
