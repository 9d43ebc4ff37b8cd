/*
 * Finds each view by id in the inflated layout, casts it and stores it in the fragment's fields,
 * and sends taps on the next button to onViewClicked through a debouncing listener. unbind undoes
 * this by nulling every field and removing the click listener, and it may run only once per
 * binding.
 */
package com.cymemex.module.mine.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class AnswerPageListFragment_ViewBinding implements Unbinder {
  private AnswerPageListFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field is nulled.
   */
  private View viewNext;

  @UiThread
  public AnswerPageListFragment_ViewBinding(final AnswerPageListFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view with the id is missing or has the wrong type, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_answer_title, "field 'tvTitle'", TextView.class);
    target.tvContentTag = Utils.findRequiredViewAsType(source, R.id.tv_fragment_answer_content_tag, "field 'tvContentTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_answer_content, "field 'tvContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_answer, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_fragment_answer_correct, "field 'tvCorrect'", TextView.class);
    target.tvCorrectGroup = Utils.findRequiredViewAsType(source, R.id.tv_fragment_answer_correct_group, "field 'tvCorrectGroup'", Group.class);
    target.tvCorrectDes = Utils.findRequiredViewAsType(source, R.id.tv_fragment_answer_correct_descripe, "field 'tvCorrectDes'", TextView.class);
    target.tvCorrectDesContent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_answer_correct_descripe_content, "field 'tvCorrectDesContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_answer_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_fragment_answer_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    // The debouncing listener drops repeat clicks that come before the first has been handled, in
    // addition to the NoFastClickUtils check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerPageListFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContentTag = null;
    target.tvContent = null;
    target.mRecyclerView = null;
    target.tvCorrect = null;
    target.tvCorrectGroup = null;
    target.tvCorrectDes = null;
    target.tvCorrectDesContent = null;
    target.tvNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
