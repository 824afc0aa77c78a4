/*
 * Connects a GeneralizActivity to its inflated layout. Each of the six check boxes gets one
 * debouncing listener that calls two activity methods: the group handler, changeRadios for boxes 1
 * to 3 or changeRadios1 for boxes 4 to 6, and the shared onClick. The boxes are also gathered into
 * the activity's two group lists. unbind clears both lists and all six listeners, and a second
 * call throws.
 */
package com.example.memoryproject.home.my.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.memoryproject.R;

public class GeneralizActivity_ViewBinding implements Unbinder {
    private GeneralizActivity target;

    /**
     * These six views are kept here only so unbind can remove their listeners.
     */
    private View radio1View;
    private View radio2View;
    private View radio3View;
    private View radio4View;
    private View radio5View;
    private View radio6View;


    public GeneralizActivity_ViewBinding(final GeneralizActivity target, View source) {
        this.target = target;

        // The description names both handlers because one view feeds two annotated methods through
        // a single listener.
        radio1View = Utils.findRequiredView(source, R.id.radio1, "method 'changeRadios' and method 'onClick'");
        radio1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to CheckBox for the handler's parameter; for
                // boxes 1 to 3 the group is updated before onClick runs.
                target.changeRadios(Utils.<CheckBox>castParam(v, "doClick", 0, "changeRadios", 0, CheckBox.class));
                target.onClick(v);
            }
        });
        radio2View = Utils.findRequiredView(source, R.id.radio2, "method 'changeRadios' and method 'onClick'");
        radio2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeRadios(Utils.<CheckBox>castParam(v, "doClick", 0, "changeRadios", 0, CheckBox.class));
                target.onClick(v);
            }
        });
        radio3View = Utils.findRequiredView(source, R.id.radio3, "method 'changeRadios' and method 'onClick'");
        radio3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeRadios(Utils.<CheckBox>castParam(v, "doClick", 0, "changeRadios", 0, CheckBox.class));
                target.onClick(v);
            }
        });
        // For boxes 4 to 6 the order is reversed: onClick runs first, so on radio6 the dialog is
        // shown before changeRadios1 sets the checked state.
        radio4View = Utils.findRequiredView(source, R.id.radio4, "method 'onClick' and method 'changeRadios1'");
        radio4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
                target.changeRadios1(Utils.<CheckBox>castParam(v, "doClick", 0, "changeRadios1", 0, CheckBox.class));
            }
        });
        radio5View = Utils.findRequiredView(source, R.id.radio5, "method 'onClick' and method 'changeRadios1'");
        radio5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
                target.changeRadios1(Utils.<CheckBox>castParam(v, "doClick", 0, "changeRadios1", 0, CheckBox.class));
            }
        });
        radio6View = Utils.findRequiredView(source, R.id.radio6, "method 'onClick' and method 'changeRadios1'");
        radio6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
                target.changeRadios1(Utils.<CheckBox>castParam(v, "doClick", 0, "changeRadios1", 0, CheckBox.class));
            }
        });

        // Each list holds the three boxes of its group in id order; the lookups are required, so a
        // missing box fails binding and each list ends up with three entries.
        target.radios = Utils.listFilteringNull(Utils.<CheckBox>findRequiredViewAsType(source, R.id.radio1, "field 'radios'", CheckBox.class), Utils.<CheckBox>findRequiredViewAsType(source, R.id.radio2, "field 'radios'", CheckBox.class), Utils.<CheckBox>findRequiredViewAsType(source, R.id.radio3, "field 'radios'", CheckBox.class));
        // The second group is built the same way from radio4, radio5 and radio6.
        target.radios1 = Utils.listFilteringNull(Utils.<CheckBox>findRequiredViewAsType(source, R.id.radio4, "field 'radios1'", CheckBox.class), Utils.<CheckBox>findRequiredViewAsType(source, R.id.radio5, "field 'radios1'", CheckBox.class), Utils.<CheckBox>findRequiredViewAsType(source, R.id.radio6, "field 'radios1'", CheckBox.class));
    }

    @Override
    public void unbind() {
        GeneralizActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeated unbind hits the null check and throws.
            this.target = null;
            target.radios = null;
            target.radios1 = null;
            // Each box's listener is removed before its reference is dropped, so later clicks no
            // longer reach the released activity.
            this.radio1View.setOnClickListener(null);
            this.radio1View = null;
            this.radio2View.setOnClickListener(null);
            this.radio2View = null;
            this.radio3View.setOnClickListener(null);
            this.radio3View = null;
            this.radio4View.setOnClickListener(null);
            this.radio4View = null;
            this.radio5View.setOnClickListener(null);
            this.radio5View = null;
            this.radio6View.setOnClickListener(null);
            this.radio6View = null;
        }
    }
}
