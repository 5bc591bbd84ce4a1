/*
 * Expands a solved question's solution note on click by lifting the two-line limit and end
 * ellipsis that SolvedMcqsAdapter.onBindViewHolder sets on every bind.
 */
package app.mcqs.adapter;

import android.view.View;

public class ExpandTextClickListener implements View.OnClickListener {
    public final SolvedMcqsAdapter.SolvedMcqViewHolder viewHolder;
    public ExpandTextClickListener(SolvedMcqsAdapter adapter, SolvedMcqsAdapter.SolvedMcqViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(View view) {
        viewHolder.binding.textViewSolutionNote.setMaxLines(Integer.MAX_VALUE);
        viewHolder.binding.textViewSolutionNote.setEllipsize(null);
    }
}
