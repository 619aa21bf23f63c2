/*
 * Drives a fling on a WheelView. On each run the TimerTask turns the current velocity into a pixel
 * step, shifts the wheel's total scroll by that step and posts handler message 1000. The velocity
 * starts as the fling velocity clamped to ±2000 and moves 20 toward zero each tick. On a
 * non-looping wheel, passing the first or last item snaps the scroll back and forces a short
 * rebound. Once speed is within 20, the task cancels itself through the wheel and posts message
 * 2000.
 */
package com.jallaza.lib_pickerview.wheelview.timer;

import com.jallaza.lib_pickerview.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * description：惯性滚动线程,使用handler处理
 */
public final class InertiaTimerTask extends TimerTask{

    /** 记录上一次滑动的距离 */
    private float mCurrentVelocityY;

    private final WheelView mWheelView;
    private final float mFirstVelocityY;

    public InertiaTimerTask(WheelView wheelView,float velocityY){
        super();
        mWheelView = wheelView;
        mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks that no starting velocity has been taken yet; the first run
        // replaces it with the clamped fling velocity.
        this.mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // 记录速度
        if(mCurrentVelocityY==Integer.MAX_VALUE){
            if(Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY>0?2000F:-2000F;
            }else{
                mCurrentVelocityY = mFirstVelocityY;
            }
        }

        // 惯性滑动时：Y轴速度已经小于20个像素就强制结束，不再执行内部微调
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            //必须要取消这个线程，否则这个 run 方法会一直在运行，浪费资源
            mWheelView.cancelFuture();
            // 平滑滚动到选中项
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Example: a fling of 3500 is clamped to 2000, so the first step is 20 px, the next is 19
        // px at 1980, and so on; the int cast truncates, so speeds between 20 and 100 move 0 px
        // while they still decay.
        int dy = (int) (mCurrentVelocityY / 100F);// 根据当前速度计算出本次滑动的距离
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        // 内部微调
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            // 计算出第一个item需要滑动的距离
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            // 计算出最后一个item需要滑动的距离
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            //以itemHeight的25%作为微调缓冲区域
            double small = itemHeight * 0.25D;
            if (mWheelView.getTotalScrollY() - small < top) {
                // Inside the 25% buffer the limit becomes the position before this tick (total +
                // dy), so the check below snaps back to where this tick started.
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + small > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }
            // 微调成员变量，把第一个item或者最后一个item滑动到合适的位置
            if (mWheelView.getTotalScrollY() <= top) {
                // The rebound value of 40 drops to 20 in the decay step below, so the next run
                // stops the fling and posts the settle message; the bottom case mirrors this with
                // -40.
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        //记录速度
        if(mCurrentVelocityY < 0.0F){
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        }else{
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }
        // 继续滚动刷新
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
