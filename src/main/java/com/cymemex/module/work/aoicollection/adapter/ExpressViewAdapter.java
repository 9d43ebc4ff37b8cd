/*
 * Binds each storage-point row of a list, built on BaseQuickAdapter, to its ExpressBean: a photo
 * strip, two groups of five checkboxes, two free-text fields and add/delete buttons. On each bind,
 * convert first detaches the listeners and watchers left on a recycled row, resets the widgets,
 * and restores the checked state from the bean's type string. It then attaches fresh callbacks
 * that write the user's choices back into that bean. The first group allows several codes at once,
 * saved comma-joined. The second acts as a single choice whose code replaces the bean type. Add,
 * delete and photo taps go to an ExpressListener with the row's current position.
 */
package com.cymemex.module.work.aoicollection.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.module.work.aoicollection.bean.ExpressBean;
import com.cymemex.module.work.aoicollection.view.CommonTakePicView;
import com.cymemex.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExpressViewAdapter extends BaseQuickAdapter<ExpressBean, BaseViewHolder> {
    /**
     * Cast to Activity when the photo view is built, so the adapter must be created with an
     * Activity context.
     */
    private Context context;
    /**
     * Must be set before any row's add, delete or photo callback fires, since those call it
     * without a null check.
     */
    private ExpressListener expressListener;
    /**
     * The same list handed to the base adapter; its size decides which row is last and so shows
     * the add button.
     */
    private List<ExpressBean> expressBeans;

    public void setExpressListener(ExpressListener expressListener) {
        this.expressListener = expressListener;
    }

    /**
     * Passes the row layout and data to BaseQuickAdapter and keeps the list reference for the
     * last-row check in convert.
     */
    public ExpressViewAdapter(Context context, @Nullable List<ExpressBean> data) {
        super(R.layout.common_task_express_view_item, data);
        this.context = context;
        this.expressBeans = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ExpressBean expressBean) {

        LinearLayout view = holder.getView(R.id.ln_pic);
        // A new photo view is built on every bind and attached to the row's ln_pic container, fed
        // with this bean's task and photos.
        CommonTakePicView ansTakePicView = new CommonTakePicView(((Activity) context));
        ansTakePicView.setmTask(expressBean.getTask());
        ansTakePicView.setmFlag(5);
        ansTakePicView.attachRoot(view);
        ansTakePicView.setShowGuidTitle(true);
        ansTakePicView.fillData(expressBean.getPhotosBeans());
        ansTakePicView.setListener(new CommonTakePicView.TakePicListener() {
            @Override
            public void onTakePic() {
                Log.i("caohai", holder.getPosition() + "");
                // The position is read from the holder when the tap happens, so it reflects any
                // inserts or removals made since the bind.
                expressListener.picItemClick(holder.getPosition());
            }
        });
        // The label is a fixed prefix followed by the 1-based row number, so position 0 shows 1.
        holder.setText(R.id.tv_express_num, "存放点" + (holder.getPosition() + 1));

        // 1-based index of the selected cabinet option, 0 when none is selected
        final int[] par = {0};

        // The five single-choice options, in order rbtn1..rbtn5; their list index plus one is the
        // value kept in par and maps to codes 21..25.
        final List<CheckBox> rbList = new ArrayList<>();

        // The five multi-choice options, checkBox1..checkBox5, mapped to codes 11..15.
        List<CheckBox> checkList = new ArrayList<>();

        // Codes currently selected in this row, shared by every listener created in this bind; it
        // is rebuilt from the bean on each bind.
        final Set<String> types = new HashSet<>();


        final CheckBox checkBox1 = holder.getView(R.id.checkBox1);
        final CheckBox checkBox2 = holder.getView(R.id.checkBox2);
        final CheckBox checkBox3 = holder.getView(R.id.checkBox3);
        final CheckBox checkBox4 = holder.getView(R.id.checkBox4);
        final CheckBox checkBox5 = holder.getView(R.id.checkBox5);
        checkList.add(checkBox1);
        checkList.add(checkBox2);
        checkList.add(checkBox3);
        checkList.add(checkBox4);
        checkList.add(checkBox5);

        final EditText et_otherStation = holder.getView(R.id.et_otherStation);

        final CheckBox rbtn1 = holder.getView(R.id.rbtn1);
        final CheckBox rbtn2 = holder.getView(R.id.rbtn2);
        final CheckBox rbtn3 = holder.getView(R.id.rbtn3);
        final CheckBox rbtn4 = holder.getView(R.id.rbtn4);
        final CheckBox rbtn5 = holder.getView(R.id.rbtn5);
        rbList.add(rbtn1);
        rbList.add(rbtn2);
        rbList.add(rbtn3);
        rbList.add(rbtn4);
        rbList.add(rbtn5);

        final EditText et_otherCabinet = holder.getView(R.id.et_otherCabinet);

        Button btnAdd = holder.getView(R.id.btn_add);
        Button btnDelect = holder.getView(R.id.btn_delete);

        // Seeded from the bean's stored type string through Utils.getExpressType, so the widgets
        // below can be restored from it.
        types.addAll(Utils.getExpressType(expressBean.getType()));
        Log.e("~~~~", Arrays.toString(new Set[]{types}));
        // Listeners are cleared before unchecking because a recycled row still carries closures
        // over the previous bean and types set; unchecking with them attached would write into
        // that other bean.
        for (CheckBox item : checkList) {
            item.setOnCheckedChangeListener(null);
            item.setChecked(false);
        }
        for (CheckBox item : rbList) {
            item.setOnCheckedChangeListener(null);
            item.setChecked(false);
        }
        // Watchers are removed before the texts are cleared for the same reason: the old watcher
        // would otherwise copy an empty string into the previously bound bean's text.
        removeTextWatcher(et_otherStation);
        removeTextWatcher(et_otherCabinet);
        et_otherCabinet.setText("");
        et_otherStation.setText("");
        // Codes 11..15 take precedence, so a type holding both kinds restores only the
        // multi-choice group. Within the else branch only the first match in the order 21..25 is
        // restored, e.g. a type with 22 and 24 restores option 2.
        if (types.contains("11") || types.contains("12") || types.contains("13") || types.contains("14") || types.contains("15")) {
            // Passes false for the single-choice group through Utils.changeCheckBox whenever any
            // multi-choice code is present.
            Utils.changeCheckBox(rbList, false);
            if (types.contains("11")) {
                checkBox1.setChecked(true);
            }
            if (types.contains("12")) {
                checkBox2.setChecked(true);
            }
            if (types.contains("13")) {
                checkBox3.setChecked(true);
            }
            if (types.contains("14")) {
                checkBox4.setChecked(true);
            }
            if (types.contains("15")) {
                checkBox5.setChecked(true);
                // Only code 15 reveals the station text field and fills it from the bean's stored
                // text.
                et_otherStation.setVisibility(View.VISIBLE);
                et_otherStation.setText(expressBean.getExpressTxt());
            }
        } else if (types.contains("21") || types.contains("22") || types.contains("23") || types.contains("24") || types.contains("25")) {
            // The mirror case: with a single-choice code present, false is passed for the
            // multi-choice group.
            Utils.changeCheckBox(checkList, false);
            if (types.contains("21")) {
                // par is set alongside the restored option so a later uncheck of that same option
                // is recognised by its listener.
                par[0] = 1;
                selectCheckBox(rbList, 0, true, et_otherCabinet);
            } else if (types.contains("22")) {
                par[0] = 2;
                selectCheckBox(rbList, 1, true, et_otherCabinet);
            } else if (types.contains("23")) {
                par[0] = 3;
                selectCheckBox(rbList, 2, true, et_otherCabinet);
            } else if (types.contains("24")) {
                par[0] = 4;
                selectCheckBox(rbList, 3, true, et_otherCabinet);
            } else if (types.contains("25")) {
                par[0] = 5;
                selectCheckBox(rbList, 4, true, et_otherCabinet);
                // The cabinet text is filled after selectCheckBox, because selectCheckBox clears
                // the field for every option except the fifth.
                et_otherCabinet.setText(expressBean.getExpressTxt());
            }
        }

        // Both text fields write into the same expressTxt field of the bean; only the field
        // visible for the current choice is expected to be edited.
        final TextWatcher stationWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                expressBean.setExpressTxt(s.toString());
            }
        };
        et_otherStation.addTextChangedListener(stationWatcher);
        // Stored under the R.id.et_otherStation tag key so removeTextWatcher can find and detach
        // it on the next bind of this view.
        et_otherStation.setTag(R.id.et_otherStation, stationWatcher);

        final TextWatcher cabinetWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                expressBean.setExpressTxt(s.toString());
            }
        };
        et_otherCabinet.addTextChangedListener(cabinetWatcher);
        // The cabinet watcher deliberately uses the same tag key, because removeTextWatcher looks
        // up both fields under R.id.et_otherStation.
        et_otherCabinet.setTag(R.id.et_otherStation, cabinetWatcher);

        // Checking adds code 11 and passes false for the single-choice group; unchecking removes
        // it, and when no code is left passes true again. Either way the bean type is rewritten
        // from the whole set.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Utils.changeCheckBox(rbList, false);
                    types.add("11");
                } else {
                    types.remove("11");
                    Log.e("~~~~", Arrays.toString(new Set[]{types}));
                    if (types.size() == 0) {
                        Utils.changeCheckBox(rbList, true);
                    }
                }
                saveExpressType(expressBean, types);
            }
        });

        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Utils.changeCheckBox(rbList, false);
                    types.add("12");
                } else {
                    types.remove("12");
                    Log.e("~~~~", Arrays.toString(new Set[]{types}));
                    if (types.size() == 0) {
                        Utils.changeCheckBox(rbList, true);
                    }
                }
                saveExpressType(expressBean, types);
            }
        });

        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Utils.changeCheckBox(rbList, false);
                    types.add("13");
                } else {
                    types.remove("13");
                    Log.e("~~~~", Arrays.toString(new Set[]{types}));
                    if (types.size() == 0) {
                        Utils.changeCheckBox(rbList, true);
                    }
                }
                saveExpressType(expressBean, types);
            }
        });

        checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Utils.changeCheckBox(rbList, false);
                    types.add("14");
                } else {
                    types.remove("14");
                    Log.e("~~~~", Arrays.toString(new Set[]{types}));
                    if (types.size() == 0) {
                        Utils.changeCheckBox(rbList, true);
                    }
                }
                saveExpressType(expressBean, types);
            }
        });

        checkBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Utils.changeCheckBox(rbList, false);
                    types.add("15");
                    // Code 15 also controls the station text field: it is shown on check.
                    et_otherStation.setVisibility(View.VISIBLE);
                } else {
                    types.remove("15");
                    Log.e("~~~~", Arrays.toString(new Set[]{types}));
                    et_otherStation.setVisibility(View.GONE);
                    // Clearing the text fires stationWatcher, so unchecking option 5 also empties
                    // the bean's stored text.
                    et_otherStation.setText("");
                    if (types.size() == 0) {
                        Utils.changeCheckBox(rbList, true);
                    }
                }
                saveExpressType(expressBean, types);
            }
        });

        // Unchecking acts only when par still names this option. selectCheckBox unchecks the other
        // four options while their listeners are attached, and because par is updated first, their
        // callbacks see a different index and do nothing. Checking stores code 21 directly as the
        // bean type and empties the types set.
        rbtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    if (par[0] == 1) {
                        selectCheckBox(rbList, 0, b, et_otherCabinet);
                        expressBean.setType("");
                        if (types.size() > 0) {
                            types.clear();
                        }
                        Utils.changeCheckBox(checkList, true);
                    }
                } else {
                    par[0] = 1;
                    selectCheckBox(rbList, 0, b, et_otherCabinet);
                    expressBean.setType("21");
                    if (types.size() > 0) {
                        types.clear();
                    }
                    Utils.changeCheckBox(checkList, false);
                }
            }
        });

        rbtn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Logs the new checked state and the tracked index before deciding whether this
                // uncheck is the active selection.
                Log.e("~~~~~", b + "&&" + par[0]);
                if (!b) {
                    if (par[0] == 2) {
                        selectCheckBox(rbList, 1, b, et_otherCabinet);
                        expressBean.setType("");
                        if (types.size() > 0) {
                            types.clear();
                        }
                        Utils.changeCheckBox(checkList, true);
                    }
                } else {
                    par[0] = 2;
                    selectCheckBox(rbList, 1, b, et_otherCabinet);
                    expressBean.setType("22");
                    if (types.size() > 0) {
                        types.clear();
                    }
                    Utils.changeCheckBox(checkList, false);
                }
            }
        });

        rbtn3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    if (par[0] == 3) {
                        selectCheckBox(rbList, 2, b, et_otherCabinet);
                        expressBean.setType("");
                        if (types.size() > 0) {
                            types.clear();
                        }
                        Utils.changeCheckBox(checkList, true);
                    }
                } else {
                    par[0] = 3;
                    selectCheckBox(rbList, 2, b, et_otherCabinet);
                    expressBean.setType("23");
                    if (types.size() > 0) {
                        types.clear();
                    }
                    Utils.changeCheckBox(checkList, false);
                }
            }
        });

        rbtn4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    if (par[0] == 4) {
                        selectCheckBox(rbList, 3, b, et_otherCabinet);
                        expressBean.setType("");
                        if (types.size() > 0) {
                            types.clear();
                        }
                        Utils.changeCheckBox(checkList, true);
                    }
                } else {
                    par[0] = 4;
                    selectCheckBox(rbList, 3, b, et_otherCabinet);
                    expressBean.setType("24");
                    if (types.size() > 0) {
                        types.clear();
                    }
                    Utils.changeCheckBox(checkList, false);
                }
            }
        });

        rbtn5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    // Besides clearing the selection, unchecking option 5 hides and empties the
                    // cabinet field through selectCheckBox, which also clears the bean's text via
                    // cabinetWatcher.
                    if (par[0] == 5) {
                        selectCheckBox(rbList, 4, b, et_otherCabinet);
                        expressBean.setType("");
                        if (types.size() > 0) {
                            types.clear();
                        }
                        Utils.changeCheckBox(checkList, true);
                    }
                } else {
                    par[0] = 5;
                    selectCheckBox(rbList, 4, b, et_otherCabinet);
                    expressBean.setType("25");
                    if (types.size() > 0) {
                        types.clear();
                    }
                    Utils.changeCheckBox(checkList, false);
                }
            }
        });

        // Only the last row shows the add button; delete stays visible on every row. For a list of
        // 3, position 2 gets both buttons and positions 0 and 1 only delete.
        if (holder.getPosition() == (expressBeans.size() - 1)) {
            btnAdd.setVisibility(View.VISIBLE);
            btnDelect.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
            btnDelect.setVisibility(View.VISIBLE);
        }

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressListener.addItem(holder.getPosition());
            }
        });

        btnDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressListener.delectItem(holder.getPosition());
            }
        });
    }

    /**
     * Detaches the watcher saved in the view's tag and clears the tag; on a view's first bind the
     * tag is empty, the instanceof check fails and nothing happens.
     */
    private void removeTextWatcher(EditText editText) {
        Object old = editText.getTag(R.id.et_otherStation);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
            editText.setTag(R.id.et_otherStation, null);
        }
    }

    /**
     * Sets index n to isChecked and every other entry to false, then shows editText only when
     * index 4 ends up checked. E.g. n=2, true checks the third option and hides and empties the
     * field; n=4, true shows it. Any hide also clears the text.
     */
    private void selectCheckBox(List<CheckBox> list, int n, boolean isChecked, EditText editText) {
        Log.e("~~~", "n==" + n + ";isChecked" + isChecked);
        for (int i = 0; i < list.size(); i++) {
            CheckBox rb = list.get(i);
            if (i == n) {
                rb.setChecked(isChecked);
            } else {
                rb.setChecked(false);
            }
        }
        if (n == 4 && isChecked) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
            editText.setText("");
        }
    }

    /**
     * Joins the set's codes with commas in the HashSet's iteration order, which is not fixed, e.g.
     * {11, 13} may give 11,13 or 13,11. An empty set gives an empty string, which clears the bean
     * type.
     */
    private void saveExpressType(ExpressBean bean, Set<String> typeSet) {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (String type : typeSet) {
            if (i == 0) {
                sb.append(type);
            } else {
                sb.append(",");
                sb.append(type);
            }
            i++;
        }
        bean.setType(sb.toString());
    }

    /**
     * Callbacks for row-level actions; each receives the holder's position at the time of the tap.
     */
    public interface ExpressListener {
        void addItem(int position);

        void delectItem(int position);

        void picItemClick(int position);
    }
}
