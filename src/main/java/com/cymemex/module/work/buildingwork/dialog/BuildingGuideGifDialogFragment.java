/*
 * Shows a full-screen guide, either an animation or a still image, that cannot be cancelled and is
 * chosen from a guide type and a collect type, then reports how it ended through a single onResult
 * callback. newInstance stores the arguments and onCreate reads them. onCreateView uses them to
 * load a one-shot GifDrawable or a static image, onSaveInstanceState saves them, and
 * onViewStateRestored reloads from them. Animated guides report 0 and close when playback ends,
 * except type 11, which waits for a tap. Types 11 and 15 map taps in two screen zones to results 1
 * to 4, and types 6 and 18 report 0 on any tap.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.utils.DisplayUtil;
import com.cymemex.R;

import java.io.IOException;
import java.lang.reflect.Field;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 引导悬浮弹窗
 */

public class BuildingGuideGifDialogFragment extends DialogFragment {

    /**
     * Holds either the one-shot GifDrawable or, for types 6, 15 and 18, a plain image resource.
     */
    private GifImageView gifImage;
    private int guideType;
    /**
     * Stays null for static types, for type and collect-type pairs that match no branch, and when
     * loading throws IOException; each later use checks for null.
     */
    private GifDrawable gifDrawable;
    /**
     * Selects a variant for types 5, 9, 10, 12, 15 and 16; 0 and 2 pick between two assets for
     * most of them, while type 5 tests for 1.
     */
    private int collectType;
    PointF downPoint = new PointF(); // 声明一个down坐标
    PointF upPoint = new PointF(); // 声明一个up坐标
    OnActionCallBack actionCallBack;

    /**
     * Flag values: 0 for a finished animation or a tap on types 6 and 18, 1 and 2 for the upper
     * and lower zones of type 11, 3 and 4 for the left and right zones of type 15.
     */
    public interface OnActionCallBack {
        void onResult(int flag);
    }

    public void setOnActionCallBack(OnActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0, so an absent collect type behaves like collect type 0.
            guideType = bundle.getInt("type");
            collectType = bundle.getInt("collect_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //设置该属性则能去掉标题栏
        // Returning true for the back key consumes it, so back cannot close the dialog; other keys
        // fall through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//是返回键

                    return true;
                }
                return false;
            }
        });
        // Seeds screenWidth and screenHeight; the touch listener overwrites them on each event.
        getScreenSize();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_gif_guide, null);
        gifImage = view.findViewById(R.id.gif);
        // GifDrawable's constructor throws IOException when the resource cannot be read; the catch
        // only logs, leaving gifDrawable null so no animation is shown.
        try {
            if (guideType == 3) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_add_building_position);

            } else if (guideType == 4) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_normal_building);

            } else if (guideType == 5) {
                if (collectType == 1) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_no_cellgate_photo_one);
                } else {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_photo_one);
                }

            } else if (guideType == 6) {
                // Type 6 sets the resource directly instead of building a GifDrawable, so no
                // completion listener or loop count applies and the guide waits for a tap.
                gifImage.setImageResource(R.drawable.gif_guide_building_photo_two);

            } else if (guideType == 7) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_position_one);

            } else if (guideType == 8) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_position_two);

            } else if (guideType == 9) {
                // For types 9, 10, 12, 15 and 16 a collect type other than 0 or 2 matches no
                // branch, so nothing is loaded.
                if (collectType == 0) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_photo_one);
                } else if (collectType == 2) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_no_attr_photo_one);
                }

            } else if (guideType == 10) {
                if (collectType == 0) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_photo_two);
                } else if (collectType == 2) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_no_attr_photo_two);
                }

            } else if (guideType == 11) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_video_one);

            } else if (guideType == 12) {
                if (collectType == 0) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_add_more_cellgate);
                } else if (collectType == 2) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_no_attr_add_more_cellgate);
                }

            } else if (guideType == 13) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_attr_one);

            } else if (guideType == 14) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_attr_two);

            } else if (guideType == 15) {
                if (collectType == 0) {
                    gifImage.setImageResource(R.drawable.gif_guide_building_more_cellgate);
                } else if (collectType == 2) {
                    gifImage.setImageResource(R.drawable.gif_guide_building_no_attr_more_cellgate);
                }
            } else if (guideType == 16) {
                if (collectType == 0) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_save_data);
                } else if (collectType == 2) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_no_attr_save_data);
                }
            }else if (guideType == 17) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_add_building_one);
            }else if (guideType == 18) {
                gifImage.setImageResource(R.drawable.gif_guide_building_nobuildingname_photo_two);
            }else if (guideType == 19) {
                gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_road_edit_feature_photo);
            }
        } catch (IOException e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        // Types 6, 15 and 18 show static images; the null check also skips pairs that loaded
        // nothing.
        if (guideType != 6 && guideType != 15 && guideType != 18) {
            if(gifDrawable != null) {
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int i) {
                        // Type 11 stays on screen after playing, leaving the outcome to its tap
                        // zones.
                        if (guideType != 11) {
                            if (actionCallBack != null) {
                                actionCallBack.onResult(0);
                            }
                            // Allowing state loss lets the dismiss go through even if the
                            // animation ends after the host has saved its state.
                            dismissAllowingStateLoss();
                        }
                    }
                });
                // A loop count of one makes playback stop after a single pass, which is when
                // onAnimationCompleted fires.
                gifDrawable.setLoopCount(1);
                gifImage.setImageDrawable(gifDrawable);
            }
        }

        // Attached to the root view, so event coordinates are measured from that view's top-left
        // corner.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Re-read from DisplayUtil on every event, overriding the values set by
                // getScreenSize.
                screenWidth = DisplayUtil.getScreenWidth(getActivity());
                screenHeight = DisplayUtil.getScreenHeight(getActivity());
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downPoint.x = event.getX();
                        downPoint.y = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upPoint.x = event.getX();
                        upPoint.y = event.getY();
                        // With no callback registered, taps are ignored and the dialog stays open.
                        if (actionCallBack != null) {
                            // Of the types handled in this branch, only 11 and 15 react to a tap;
                            // for the rest the dialog waits for its animation to finish.
                            if (guideType != 6 && guideType != 18) {
                                if (guideType == 11) {
                                    // Zones scale with the height. With screenHeight 1920, the upper
                                    // zone ends near 774 and the lower one starts near 960. A tap
                                    // between them does nothing.
                                    if (upPoint.x >= 0 && upPoint.x <= screenWidth && upPoint.y >= 0 && upPoint.y <= screenHeight * 250f / 620) {
                                        actionCallBack.onResult(1);
                                        dismissAllowingStateLoss();
                                    }
                                    if (upPoint.x >= 0 && upPoint.x <= screenWidth && upPoint.y >= screenHeight * 310f / 620 && upPoint.y <= screenHeight) {
                                        actionCallBack.onResult(2);
                                        dismissAllowingStateLoss();
                                    }
                                } else if (guideType == 15) {
                                    // The same scaling applies across the width. At 1080 this gives
                                    // a left zone up to 525 and a right zone from 555, and the gap
                                    // between is ignored.
                                    if (upPoint.x >= 0 && upPoint.x <= screenWidth * 175f / 360 && upPoint.y >= 0
                                            && upPoint.y <= screenHeight) {
                                        actionCallBack.onResult(3);
                                        dismissAllowingStateLoss();
                                    }
                                    if (upPoint.x >= screenWidth * 185f / 360 && upPoint.x <= screenWidth && upPoint.y >= 0
                                            && upPoint.y <= screenHeight) {
                                        actionCallBack.onResult(4);
                                        dismissAllowingStateLoss();
                                    }
                                }

                            } else {
                                // For types 6 and 18 any release inside the screen bounds reports
                                // 0, for example upPoint (300, 1500) on a 1080 by 1920 screen.
                                if (upPoint.x >= 0 && upPoint.x <= screenWidth && upPoint.y >= 0 && upPoint.y <= screenHeight) {
                                    actionCallBack.onResult(0);
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                // Consuming every event, ACTION_DOWN included, keeps the view receiving the later
                // ACTION_UP that carries the decision.
                return true;

            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the plain guide: transparent background, no dim, a 100-pixel offset
        // and a full-display size.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.y = 100;
        window.setAttributes(windowParams);
        Dialog dialog = getDialog();
        if (dialog != null) {
            ///修改dialog大小
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                    displayMetrics);
            dialog.getWindow().setLayout(
                    displayMetrics.widthPixels * 1,
                    displayMetrics.heightPixels * 1);
        }
        // Outside touches and cancel requests are refused, which leaves the animation end and the
        // tap handling as the ways to close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Factory that stores both values in the arguments, which onCreate reads back.
     */
    public static BuildingGuideGifDialogFragment newInstance(final int type, final int collectType) {
        final BuildingGuideGifDialogFragment dialogFragment = new BuildingGuideGifDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("collect_type", collectType);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once cleared, a completion that fires after destroy skips onResult and only dismisses.
        if (actionCallBack != null) {
            actionCallBack = null;
        }
    }

    /**
     * Screen size in pixels, set by getScreenSize and refreshed on every touch event.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Reads the size from the activity's resources, so the fragment must be attached when this
     * runs.
     */
    public void getScreenSize() {
        DisplayMetrics dm;
        dm = getActivity().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current type values so onViewStateRestored can rebuild the image; a "flag"
        // entry is also written as false.
        if (outState != null) {
            outState.putInt("type", guideType);
            outState.putInt("collect_type", collectType);
            outState.putBoolean("flag", false);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // -100 marks a bundle with no saved type, in which case nothing is rebuilt.
            guideType = savedInstanceState.getInt("type", -100);
            collectType = savedInstanceState.getInt("collect_type", 0);
            if (guideType == -100) {
                return;
            }
            // This runs after onCreateView on recreation, so the image set there is replaced by
            // one loaded again from the saved values.
            try {
                if (guideType == 3) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_add_building_position);
                } else if (guideType == 4) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_normal_building);

                } else if (guideType == 5) {
                    // Here type 5 matches collect types 1 and 0 only; any other value loads
                    // nothing in this method.
                    if (collectType == 1) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_no_cellgate_photo_one);
                    } else if (collectType == 0) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_photo_one);
                    }

                } else if (guideType == 6) {
                    gifImage.setImageResource(R.drawable.gif_guide_building_photo_two);

                } else if (guideType == 7) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_position_one);

                } else if (guideType == 8) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_position_two);

                } else if (guideType == 9) {
                    if (collectType == 0) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_photo_one);
                    } else if (collectType == 2) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_no_attr_photo_one);
                    }

                } else if (guideType == 10) {
                    if (collectType == 0) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_photo_two);
                    } else if (collectType == 2) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_no_attr_photo_two);
                    }

                } else if (guideType == 11) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_video_one);

                } else if (guideType == 12) {
                    if (collectType == 0) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_add_more_cellgate);
                    } else if (collectType == 2) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_no_attr_add_more_cellgate);
                    }

                } else if (guideType == 13) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_attr_one);

                } else if (guideType == 14) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_cellgate_attr_two);
                } else if (guideType == 15) {
                    if (collectType == 0) {
                        gifImage.setImageResource(R.drawable.gif_guide_building_more_cellgate);
                    } else if (collectType == 2) {
                        gifImage.setImageResource(R.drawable.gif_guide_building_no_attr_more_cellgate);

                    }
                } else if (guideType == 16) {
                    if (collectType == 0) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_save_data);
                    } else if (collectType == 2) {
                        gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_no_attr_save_data);
                    }
                }else if (guideType == 17) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_building_add_building_one);
                }else if (guideType == 18) {
                    gifImage.setImageResource(R.drawable.gif_guide_building_nobuildingname_photo_two);
                }else if (guideType == 19) {
                    gifDrawable = new GifDrawable(getActivity().getResources(), R.drawable.gif_guide_road_edit_feature_photo);
                }
            } catch (IOException e) {
                LogUtils.e(e);
                e.printStackTrace();
            }

            // The completion listener is attached here as well, so a restored animation plays
            // once and then reports and dismisses, while the tap zones still work.
            if (guideType != 6 && guideType != 15 && guideType != 18 && gifDrawable != null) {
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int i) {
                        if (guideType != 11) {
                            if (actionCallBack != null) {
                                actionCallBack.onResult(0);
                            }
                            dismissAllowingStateLoss();
                        }
                    }
                });
                gifDrawable.setLoopCount(1);
                gifImage.setImageDrawable(gifDrawable);
            }
        }
    }

    /**
     * Replaces DialogFragment.show: it sets the superclass's private mDismissed and mShownByMe
     * flags through reflection, as show would, then adds itself with commitAllowingStateLoss so
     * that showing after the host saved its state does not throw IllegalStateException.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Field dismissed = BuildingGuideGifDialogFragment.class.getSuperclass().getDeclaredField("mDismissed");
            Field shown = BuildingGuideGifDialogFragment.class.getSuperclass().getDeclaredField("mShownByMe");

            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
