/*
 * Shows task types as one text row each in a RecyclerView and passes the tapped type to a
 * listener. A null or empty list is shown as a single row with a fixed message instead. setTypes
 * turns an empty list into null, so getItemCount and getItemViewType only need to test for null.
 * Both row kinds inflate the same layout, and each holder casts its root view to a TextView.
 */
package address.verification.adapter;

import address.verification.model.LocalTaskType;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sf.lbs.company.photographer.R;

import java.util.List;

public class LocalTaskTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    private List<LocalTaskType> types;
    private LayoutInflater inflater;
    private OnTaskTypeSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (inflater == null) initInflater(parent);

        View view = inflater.inflate(R.layout.layout_local_task_type_item, parent, false);
        if (viewType == VIEW_TYPE_ITEM) return new TaskTypeViewHolder(view);
        if (viewType == VIEW_TYPE_EMPTY) return new EmptyViewHolder(view);
        return null;
    }

    private void initInflater(ViewGroup parent) {
        inflater = LayoutInflater.from(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskTypeViewHolder) ((TaskTypeViewHolder) holder).bind(types.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: either the list holds items, or there is only the one
        // empty row.
        return types == null ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return types == null ? 1 : types.size();
    }

    public void setTypes(List<LocalTaskType> types) {
        this.types = types;
        // An empty list is stored as null, so that setTypes(emptyList) gives getItemCount 1 and
        // view type EMPTY, which shows the message row.
        if (this.types != null && this.types.isEmpty()) this.types = null;
        notifyDataSetChanged();
    }

    public void setOnTaskTypeSelectListener(OnTaskTypeSelectListener listener) {
        this.listener = listener;
    }

    private class TaskTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameView;
        private LocalTaskType taskType;

        public TaskTypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        public void bind(LocalTaskType taskType) {
            this.taskType = taskType;
            // The bound type is kept so that a later click reports the item this recycled row
            // shows now.
            nameView.setText(this.taskType.name);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (listener != null) listener.onTaskTypeSelect(taskType);
        }
    }

    public interface OnTaskTypeSelectListener {
        void onTaskTypeSelect(LocalTaskType type);
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            TextView view = (TextView) itemView;
            // The text is set once, at creation, because onBindViewHolder binds only
            // TaskTypeViewHolder rows.
            view.setText("没有发布任务项目");
        }
    }
}
