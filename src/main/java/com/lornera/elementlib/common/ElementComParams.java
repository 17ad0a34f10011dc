package com.lornera.elementlib.common;

/**
 * 共用參數的基底類別，專案在子類別中定義自己的常數
 */
public class ElementComParams {
}
