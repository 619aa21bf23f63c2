package com.jallaza.lib_pickerview.wheelview.interfaces;

/**
 *
 * Description： PickerView 中所有实体必须实现此接口			 <br>
 */
public interface IPickerViewData {

    String getPickerViewText();
}
