package com.brarofen.JQSportsAD.utils;

/**
 * Codes run from 1 to 9 in declaration order; value() returns the code, whereas ordinal() starts
 * at 0.
 */
public enum LineTypeEnum {
    TIZHONG(1),//体重
    GUGEJI(2),// 骨骼肌
    TIZHIFANG(3),//体脂肪
    SHUIHANLIANG(4),//水含量
    QUZHITIZHONG(5),//去脂体重
    ZHILIANGZHISHU(6),//质量指数
    BAIFENBI(7),//百分比
    YAOTUNBI(8),//腰臀比
    JICHUDAIXIE(9);//基础代谢

    private int value = 0;

    LineTypeEnum(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

}
