/*
 * Separate callbacks let the view redraw type data and user data independently.
 */
package com.dradera.pgy.module.qualification;

/**
 * QualificationModel 数据变化后通知界面
 */
public interface IQualifictionView {
    void notifyTypeData();

    void notifyUserData();
}
