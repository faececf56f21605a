/*
 * Carries an activity transition choice from a launching Activity to the launched one through an
 * Intent extra, then plays matching enter and exit transitions. The launcher calls
 * beforeStartNewActivity on the Intent, starts the Activity, then calls afterStartActivity. That
 * call applies the transition and clears the one-shot choice, so later launches fall back to
 * kRightEnter. The launched Activity passes its Intent to onActiviyCreated to read the stored
 * type, and afterActivityFinished plays the reverse transition for it. kDefault is carried along
 * but leaves the system transition untouched, and the static helpers can also be called directly.
 */
package com.valrorio.app.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.valrorio.app.lib.R;

/**
 * Activity Animation 管理类
 * 
 * 负责 Activity 的启动动画和退出动画 
 */
public class AnimationHelper{
    
    //----------------------------------------------------
    // Public methods
    
    /**
     * 新的 Intent 启动前调用，会根据当前设置的属性给 Intent 添加响应的设置
     * 
     * @param intent : 新的 Intent，startActivity 之前传入
     */
    public void beforeStartNewActivity(final Intent intent){
        // A null Intent returns before the pending type is defaulted, so a later
        // afterStartActivity call sees only what was set explicitly, possibly nothing.
        if (intent == null) {
            return;
        }
        
        if (mNextAcitivtyAnimationType == null) {
            mNextAcitivtyAnimationType = mNextAcitivtyDefaultAnimationType;
        }
        // The enum constant name is stored, e.g. "kRightEnter", and onActiviyCreated turns it back
        // with AnimationType.valueOf.
        intent.putExtra("activityEnterAnimation", mNextAcitivtyAnimationType.name());
    }
    
    /**
     * 新的 Intent 启动后调用
     */
    public void afterStartActivity(final Activity activity){
        // Null here means neither setNextAcitivtyAnimationType nor beforeStartNewActivity supplied
        // a type, so no transition is overridden.
        if (mNextAcitivtyAnimationType != null){
            switch (mNextAcitivtyAnimationType) {
                case kRightEnter:
                    rightEnter(activity);
                    break;
                    
                case kBottomEnterOnly:
                    bottomEnterOnly(activity);
                    break;
                case kNone:
                    disableAnimation(activity);
                    break;
                default:
                    break;
            }
        }
        // Cleared after every launch so a chosen type applies to one launch only.
        mNextAcitivtyAnimationType = null;
    }
    
    /**
     * Activity 创建时调用，在 onCreate() 方法中调用
     */
    public void onActiviyCreated(Intent intent){
        if (intent == null) {
            return;
        }
        try{
            String animationString = intent.getStringExtra("activityEnterAnimation");
            // A missing or empty extra leaves mEnterAnimationType unchanged; an unknown name makes
            // valueOf throw IllegalArgumentException, which is caught and printed below.
            if (animationString != null && !animationString.isEmpty()) {
                mEnterAnimationType = AnimationType.valueOf(animationString);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Activity 退出时调用
     */
    public void afterActivityFinished(Activity activity){
        if (mEnterAnimationType != null){
            switch (mEnterAnimationType) {
                // Each enter type maps to its mirror exit: a right-side entry leaves to the right,
                // and a bottom entry slides back down.
                case kRightEnter:
                    outToRight(activity);
                    break;
                    
                case kBottomEnterOnly:
                    backToBottomOnly(activity);
                    break;
                case kNone:
                    disableAnimation(activity);
                    break;
                default:
                    break;
            }
        }
    }
    
    //----------------------------------------------------
    // Static Methods
    
    /**
     * 右进(前进动画)
     */
    public static void rightEnter(Activity activity) {
        runAnimation(activity, R.anim.enter_from_right,R.anim.out_to_left);
    }

    /**
     * 右出(后退动画)
     */
    public static void outToRight(Activity activity) {
        runAnimation(activity, R.anim.enter_from_left, R.anim.out_to_right);
    }
    
    /**
     * 底部仅进入
     */
    public static void bottomEnterOnly(Activity activity) {
        runAnimation(activity, R.anim.enter_from_bottom_only, R.anim.enter_out_stay);
    }

    /**
     * 返回底部
     */
    public static void backToBottomOnly(Activity activity) {
        runAnimation(activity, R.anim.enter_out_stay, R.anim.out_to_bottom_only);
    }
    
    /** 
     * 禁用动画
     */
    public static void disableAnimation(Activity activity){
        // Passing zero for both resources tells overridePendingTransition to play no animation.
        runAnimation(activity, 0, 0);
    }
    
    /**
     * 切换动画效果
     */
    private static void runAnimation(Activity activity, int inAnim, int outAnim) {
        // The override affects the pending transition, so it must run right after startActivity or
        // finish.
        if (activity != null){
            activity.overridePendingTransition(inAnim, outAnim);
        }
    }
    
    /**
     * 动画效果类型
     */
    public static enum AnimationType{
        kRightEnter,        // 右进
        kBottomEnterOnly,   // 底部仅进入
        kDefault,           //默认效果
        kNone               //无动画
    };
    
    public AnimationType getEnterAnimationType() {
        return mEnterAnimationType;
    }

    public void setEnterAnimationType(AnimationType enterAnimationType) {
        this.mEnterAnimationType = enterAnimationType;
    }

    public AnimationType getNextAcitivtyAnimationType() {
        return mNextAcitivtyAnimationType;
    }

    public void setNextAcitivtyAnimationType(
            AnimationType nextAcitivtyAnimationType) {
        this.mNextAcitivtyAnimationType = nextAcitivtyAnimationType;
    }

    /**
     * 当前Activity启动时动画效果类型
     */
    private AnimationType mEnterAnimationType;
    
    /**
     * 下一个Aciivity启动时动画效果类型
     */
    private AnimationType mNextAcitivtyAnimationType = null;
    
    /**
     * 下一个Aciivity启动时动画效果类型(默认值)
     */
    private AnimationType mNextAcitivtyDefaultAnimationType = AnimationType.kRightEnter;
    
    /**
     * 对View进行动画处理
     * @param toXS :从哪
     * @param toXE:到x点
     * @param slideView：对哪个对象进行动画处理
     */
    public static void bindTranslateAnimation(int toXS, int toXE,
        View slideView) {
        // Uses a 100 millisecond duration.
        bindTranslateAnimation(toXS,toXE,slideView,100);
    }

    public static void bindTranslateAnimation(int toXS, int toXE,
        View slideView, long duration) {
        // Only X moves, in pixels relative to the view's current position: 0 to 200 slides it 200
        // pixels right, and fillAfter keeps it drawn at the end position once the animation stops.
        TranslateAnimation ta = new TranslateAnimation(toXS,toXE, 0, 0);
        ta.setInterpolator(new AccelerateDecelerateInterpolator());
        ta.setDuration(duration);
        ta.setFillAfter(true);
        slideView.startAnimation(ta);
    }
}
