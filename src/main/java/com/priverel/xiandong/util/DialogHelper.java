/*
 * Builds the app's NiceDialog dialogs: a photo source sheet, share sheets for an article or a
 * report, ruler pickers for height and weight, and a confirm-or-cancel dialog. Each method sets a
 * layout, wires that layout's views in a convertView callback that runs when the dialog's view is
 * created, and shows the dialog through the given FragmentManager. Every action button dismisses
 * the dialog first and then hands the choice on, to ImagePicker, to ShareHelper or to a
 * caller-supplied listener. Cancel buttons only dismiss. The two listener interfaces at the end
 * carry a picked value or a confirmation back to the caller.
 */
package com.priverel.xiandong.util;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.ArticlesModel;
import com.priverel.xiandong.model.SystemReportModel;
import com.priverel.xiandong.widget.DecimalScaleRulerView;
import com.priverel.xiandong.widget.ScaleRulerView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;

public class DialogHelper {
    /**
     * Offers album or camera as a bottom sheet; the activity passed in is handed to ImagePicker
     * for either choice.
     */
    public static void showPhotoPicker(final Activity activity,FragmentManager fm){
        // The builder chain sets the layout, wires its views in convertView and ends with show,
        // which attaches the dialog to fm; setShowBottom(true) anchors this one to the bottom
        // edge.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_getpictures)
                .setConvertListener(new com.othershe.nicedialog.ViewConvertListener() {
                    // convertView runs when the dialog's view is created; holder finds views by id
                    // in the inflated layout, and dialog is the instance each button dismisses.
                    @Override
                    protected void convertView(com.othershe.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_album, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet is dismissed before the picker starts, so it is no
                                // longer showing when control returns to the activity.
                                dialog.dismiss();
                                ImagePicker.pickImages(activity,true,true,1,false);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_camera, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ImagePicker.takePhoto(activity,true,true);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(fm);
    }

    /**
     * Share sheet for an article, anchored to the bottom with a dim amount of 0, so the screen
     * behind it is not darkened. QQ, Qzone, WeChat and WeChat Moments each call the matching
     * ShareHelper article method; cancel only closes.
     */
    public static void showShareDialog(final Activity activity,FragmentManager fm, ArticlesModel model){
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new com.othershe.nicedialog.ViewConvertListener() {
                    @Override
                    protected void convertView(com.othershe.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        // The five views are looked up once. Listeners are then set on them
                        // directly rather than through holder.setOnClickListener as the photo
                        // picker does, with the same effect.
                        TextView tvCancel = holder.getView(R.id.btn_cancel);
                        TextView tvQQ = holder.getView(R.id.tv_qq);
                        TextView tvQzone = holder.getView(R.id.tv_qzone);
                        TextView tvWeChat = holder.getView(R.id.tv_wechat);
                        TextView tvWeChatTl = holder.getView(R.id.tv_wechattl);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Every share handler uses the model object passed in when the
                                // sheet was opened.
                                ShareHelper.shareArticleToQq(activity,model);
                            }
                        });
                        tvQzone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ShareHelper.shareArticleToQzone(activity,model);
                            }
                        });
                        tvWeChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ShareHelper.shareArticleToWeChat(activity,model);
                            }
                        });
                        tvWeChatTl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ShareHelper.shareArticleToWeChatMoments(activity, model);
                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setShowBottom(true)
                .show(fm);
    }

    /**
     * Uses the same share layout, dim setting and bottom anchor as showShareDialog, but here each
     * of the five buttons only closes the sheet.
     */
    public static void showSimpleShareDialog(final Activity activity,FragmentManager fm, Object obj){
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new com.othershe.nicedialog.ViewConvertListener() {
                    @Override
                    protected void convertView(com.othershe.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvCancel = holder.getView(R.id.btn_cancel);
                        TextView tvQQ = holder.getView(R.id.tv_qq);
                        TextView tvQzone = holder.getView(R.id.tv_qzone);
                        TextView tvWeChat = holder.getView(R.id.tv_wechat);
                        TextView tvWeChatTl = holder.getView(R.id.tv_wechattl);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvQzone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvWeChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvWeChatTl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setShowBottom(true)
                .show(fm);
    }

    /**
     * Report version of the share sheet: the wiring is the same, but the SystemReportModel goes to
     * the ShareHelper report methods instead.
     */
    public static void showReportShareDialog(final Activity activity,FragmentManager fm, SystemReportModel model){
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_share)
                .setConvertListener(new com.othershe.nicedialog.ViewConvertListener() {
                    @Override
                    protected void convertView(com.othershe.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvCancel = holder.getView(R.id.btn_cancel);
                        TextView tvQQ = holder.getView(R.id.tv_qq);
                        TextView tvQzone = holder.getView(R.id.tv_qzone);
                        TextView tvWeChat = holder.getView(R.id.tv_wechat);
                        TextView tvWeChatTl = holder.getView(R.id.tv_wechattl);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ShareHelper.shareReportToQq(activity,model);
                            }
                        });
                        tvQzone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ShareHelper.shareReportToQzone(activity,model);
                            }
                        });
                        tvWeChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ShareHelper.shareReportToWeChat(activity,model);
                            }
                        });
                        tvWeChatTl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ShareHelper.shareReportToWeChatMoments(activity, model);
                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setShowBottom(true)
                .show(fm);
    }

    /**
     * Height ruler as a bottom sheet; the chosen number reaches the caller only through listener,
     * and only when confirm is tapped.
     */
    public static void showHeightPicker(FragmentManager fm, final OnValueSelectedListener listener){
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_heightselector)
                .setConvertListener(new com.othershe.nicedialog.ViewConvertListener() {
                    @Override
                    protected void convertView(com.othershe.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        ScaleRulerView scaleWheelView = holder.getView(R.id.scaleWheelView_height);
                        TextView select = holder.getView(R.id.tv_user_height_value);
                        // The ruler's range is set before the change listener is attached.
                        scaleWheelView.setValueRange(175, 220, 100);
                        scaleWheelView.setValueChangeListener(new ScaleRulerView.ValueChangeListener() {
                            @Override
                            public void onValueChanged(float value) {
                                // The label is the only place the current value is kept, and
                                // confirm reads it back from here. For example, a ruler value of
                                // 180.0 is shown as "180.0" and later parsed to 180.0f.
                                select.setText(String.valueOf(value));
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Float.valueOf throws NumberFormatException if the label does not
                                // hold a number; the dialog has already been dismissed by then.
                                float curHeight = Float.valueOf(select.getText().toString());
                                // listener is called with no null check, so callers must pass one.
                                listener.onValueSelected(curHeight);
                            }
                        });

                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setShowBottom(true)
                .show(fm);
    }

    /**
     * Weight picker built the same way as the height picker, but with a DecimalScaleRulerView
     * whose scale is set through setScale.
     */
    public static void showWeightPicker(FragmentManager fm, final OnValueSelectedListener listener){
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_weightselector)
                .setConvertListener(new com.othershe.nicedialog.ViewConvertListener() {
                    @Override
                    protected void convertView(com.othershe.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        final float[] curWeight = new float[1];
                        DecimalScaleRulerView rule = holder.getView(R.id.ruler_weight);
                        // The weight layout's value label is looked up by the id
                        // tv_user_height_value.
                        TextView select = holder.getView(R.id.tv_user_height_value);
                        rule.setScale(65, 25, 200, 1);
                        rule.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
                            @Override
                            public void onValueChanged(float value) {
                                curWeight[0] = value;
                                // As in the height picker, this label text is what confirm parses
                                // and passes on.
                                select.setText(String.valueOf(value));
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                float curValue = Float.valueOf(select.getText().toString());
                                // The value comes from the label text, not from the ruler, so it
                                // matches what the user last saw.
                                listener.onValueSelected(curValue);
                            }
                        });

                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setShowBottom(true)
                .show(fm);
    }

    /**
     * Centered dialog that shows message in tv_content. Its size is set by setHeight and setWidth
     * rather than by a bottom anchor.
     */
    public static void showShutdownDialog(final String message, FragmentManager fm, final OnConfirmListener listener){
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_shutdown)
                .setConvertListener(new com.othershe.nicedialog.ViewConvertListener() {
                    @Override
                    protected void convertView(com.othershe.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_content, message);
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The listener runs after the dismiss call, so this dialog is
                                // already closing when the caller reacts.
                                listener.onConfirm();
                            }
                        });
                    }
                })
                .setHeight(160)
                .setWidth(200)
                .show(fm);
    }

    /**
     * Receives the ruler value parsed from the dialog's label when confirm is tapped; nothing is
     * sent on cancel.
     */
    public interface OnValueSelectedListener{
        void onValueSelected(float value);
    }
    /**
     * Called only from the confirm button of showShutdownDialog; cancel gives no callback.
     */
    public interface OnConfirmListener{
        void onConfirm();
    }
}
