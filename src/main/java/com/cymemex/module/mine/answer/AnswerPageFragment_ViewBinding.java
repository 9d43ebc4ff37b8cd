/*
 * Connects AnswerPageFragment to its inflated layout. The constructor looks up each view by id,
 * casts it, stores it in the fragment's bound field, and hooks clicks on the next button to
 * onViewClicked. unbind reverses this by clearing the fragment fields and the click listener, and
 * it may run only once per binding.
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

/**
 * Holds the fragment and the next button so that unbind can clear both.
 */
public class AnswerPageFragment_ViewBinding implements Unbinder {
  private AnswerPageFragment target;

  private View nextView;

  @UiThread
  public AnswerPageFragment_ViewBinding(final AnswerPageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // and names the field in the message.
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
    nextView = view;
    // The debouncing listener ignores rapid repeat clicks before passing them on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerPageFragment target = this.target;
    // A second call throws, because the first call set target to null.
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

    // Removes the listener so the button no longer refers to the fragment through it.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
