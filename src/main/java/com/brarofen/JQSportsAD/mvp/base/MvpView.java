package com.brarofen.JQSportsAD.mvp.base;

/**
 * description: MVP的View层总接口
 */

public interface MvpView {

}
