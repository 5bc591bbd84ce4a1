/*
 * Shows solved multiple-choice questions in a RecyclerView and filters them by question text. Each
 * row can carry an asset image and a collapsible solution note, has a favourite toggle, and
 * highlights the choice that ViewHelpers.matchesAnswer accepts. onCreateViewHolder looks up every
 * child view into a SolvedMcqItemBinding and fails on the first missing one. The holder wires the
 * image, share and favourite clicks once, while onBindViewHolder refills every part of a recycled
 * row from filteredItems. The filter searches allItems; publishResults then refills filteredItems
 * and sets searchQuery, which onBindViewHolder highlights.
 */
package app.mcqs.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.common.AppUtils;
import app.mcqs.data.FavoriteRepository;
import app.mcqs.data.InsertFavoriteRunnable;
import app.mcqs.data.entity.FavoriteMcqEntity;
import app.mcqs.databinding.SolvedMcqItemBinding;
import app.mcqs.dialog.ImageDialogFragment;
import app.util.ViewHelpers;

import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;
import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SolvedMcqsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The rows on screen, read by position in every bind and click handler.
     */
    public List<McqQuestion> filteredItems;
    /**
     * Kept so that publishResults can clear filteredItems without losing questions; every filter
     * run searches this list.
     */
    public List<McqQuestion> allItems; // full list

    public Context context;
    /**
     * Last published non-empty filter text, or null; onBindViewHolder highlights it in the
     * question text.
     */
    public String searchQuery;

    /**
     * Used only by the favourite toggle: deleteFavorite when a favourite is removed, and its
     * repository's executor when one is added.
     */
    public FavoriteMcqsViewModel viewModel;


    /**
     * mcqs is a raw List and must hold only McqQuestion objects; allItems is copied here, so
     * questions added to the caller's list later are not searched.
     */
    public SolvedMcqsAdapter(Context context, List mcqs, FavoriteMcqsViewModel viewModel) {
        filteredItems = mcqs;
        allItems = new ArrayList<>(mcqs);
        this.context = context;
        this.viewModel = viewModel;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflate(parent, R.layout.list_item_solved_mcqs, parent, false);
        // id of the child view looked up last, reported if it is missing
        int missingId = R.id.buttonMcqImage;
        // Each lookup first records its id in missingId. When a find returns null, the chain falls
        // through to the throw that names that view, and later views are never looked up.
        Button buttonMcqImage = view.findViewById(R.id.buttonMcqImage);
        if (buttonMcqImage != null) {
            missingId = R.id.buttonSolutionNote;
            Button buttonSolutionNote = view.findViewById(R.id.buttonSolutionNote);
            if (buttonSolutionNote != null) {
                missingId = R.id.image_view_favorite;
                ImageView imageViewFavorite = view.findViewById(R.id.image_view_favorite);
                if (imageViewFavorite != null) {
                    missingId = R.id.imageViewMcq;
                    ImageView imageViewMcq = view.findViewById(R.id.imageViewMcq);
                    if (imageViewMcq != null) {
                        missingId = R.id.image_view_share;
                        ImageView imageViewShare = view.findViewById(R.id.image_view_share);
                        if (imageViewShare != null) {
                            missingId = R.id.radio_a;
                            RadioButton radioA = view.findViewById(R.id.radio_a);
                            if (radioA != null) {
                                missingId = R.id.radio_b;
                                RadioButton radioB = view.findViewById(R.id.radio_b);
                                if (radioB != null) {
                                    missingId = R.id.radio_c;
                                    RadioButton radioC = view.findViewById(R.id.radio_c);
                                    if (radioC != null) {
                                        missingId = R.id.radio_d;
                                        RadioButton radioD = view.findViewById(R.id.radio_d);
                                        if (radioD != null) {
                                            missingId = R.id.radio_e;
                                            RadioButton radioE = view.findViewById(R.id.radio_e);
                                            if (radioE != null) {
                                                missingId = R.id.radio_f;
                                                RadioButton radioF = view.findViewById(R.id.radio_f);
                                                if (radioF != null) {
                                                    missingId = R.id.radio_group_mcqs;
                                                    RadioGroup radioGroupMcqs = view.findViewById(R.id.radio_group_mcqs);
                                                    if (radioGroupMcqs != null) {
                                                        missingId = R.id.text_view_counter;
                                                        TextView textViewCounter = view.findViewById(R.id.text_view_counter);
                                                        if (textViewCounter != null) {
                                                            missingId = R.id.textViewSolutionNote;
                                                            TextView textViewSolutionNote = view.findViewById(R.id.textViewSolutionNote);
                                                            if (textViewSolutionNote != null) {
                                                                missingId = R.id.tvHeadingSolutionNote;
                                                                TextView tvHeadingSolutionNote = view.findViewById(R.id.tvHeadingSolutionNote);
                                                                if (tvHeadingSolutionNote != null) {
                                                                    missingId = R.id.tvQuestion;
                                                                    TextView tvQuestion = view.findViewById(R.id.tvQuestion);
                                                                    if (tvQuestion != null) {
                                                                        // The layout root must be a CardView; any other root
                                                                        // type fails this cast with ClassCastException.
                                                                        CardView root = (CardView) view;
                                                                        SolvedMcqItemBinding binding = new SolvedMcqItemBinding(root,
                                                                                buttonMcqImage, buttonSolutionNote, imageViewFavorite,
                                                                                imageViewMcq, imageViewShare, radioA, radioB, radioC,
                                                                                radioD, radioE, radioF, radioGroupMcqs, textViewCounter,
                                                                                textViewSolutionNote, tvHeadingSolutionNote, tvQuestion);
                                                                        return new SolvedMcqViewHolder(binding);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a find returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SolvedMcqViewHolder viewHolder = (SolvedMcqViewHolder) holder;
        String questionText = filteredItems.get(position).getQuestionText();
        // Highlights every occurrence of the exact text found by the first case-insensitive match,
        // skipping text inside markup tags so that the colour tags never split one.
        if (searchQuery != null && searchQuery.length() > 0) {
            // The lookahead rejects a match when a '>' comes before any '<' later in the text,
            // meaning the match sits inside a tag. For the query "red" in "<font
            // color='red'>red</font>", the first "red" is followed by "'>" and is skipped, while
            // the second is followed by "</font>" and matches.
            String outsideTags = "(?![^<]*>)";
            // Pattern.quote makes the query literal, so characters such as '.' or '(' typed by the
            // user match only themselves.
            Matcher match = Pattern.compile(Pattern.quote(searchQuery) + outsideTags, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(questionText);
            if (match.find()) {
                String matched = match.group();
                // Only the exact-case text of the first hit is wrapped: for the query "force" on
                // "Force and force", the group is "Force", and the lowercase word stays plain.
                // quoteReplacement keeps any '$' or '\' in that text from being read as a group
                // reference.
                questionText = questionText.replaceAll(Pattern.quote(matched) + outsideTags, Matcher.quoteReplacement("<font color='#FFEB3B'>" + matched + "</font>"));
            }
        }
        ViewHelpers.setCounterText(position, 1, viewHolder.binding.textViewCounter);
        viewHolder.binding.tvQuestion.setText(HtmlCompat.fromHtml(questionText, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Any favourite value other than 0 shows the filled icon.
        if (filteredItems.get(position).getFavorite() == 0) {
            viewHolder.binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_empty);
        } else {
            viewHolder.binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_filled);
        }
        // Rows are recycled, so every radio button is reset to the plain background and black text
        // before the answer is marked again.
        for (int k = 0; k < viewHolder.binding.radioGroupMcqs.getChildCount(); k++) {
            ((RadioButton) viewHolder.binding.radioGroupMcqs.getChildAt(k)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) viewHolder.binding.radioGroupMcqs.getChildAt(k)).setTextColor(Color.BLACK);
        }
        // i is declared outside the loop because when the loop ends it equals the number of
        // choices, which is where hiding starts.
        int i = 0;
        for (i = 0; i < filteredItems.get(position).getChoices().size(); i++) {
            viewHolder.binding.radioGroupMcqs.getChildAt(i).setVisibility(View.VISIBLE);
            ((RadioButton) viewHolder.binding.radioGroupMcqs.getChildAt(i)).setText(HtmlCompat.fromHtml(filteredItems.get(position).getChoices().get(i), HtmlCompat.FROM_HTML_MODE_COMPACT).toString());
            // The text read back is the plain string just set, since toString drops the rendered
            // styling. ViewHelpers.matchesAnswer therefore receives the choice without markup, and
            // the button it accepts gets the selected background.
            String radioText = ((RadioButton) viewHolder.binding.radioGroupMcqs.getChildAt(i)).getText().toString();
            if (ViewHelpers.matchesAnswer(filteredItems.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, radioText)) {
                viewHolder.binding.radioGroupMcqs.getChildAt(i).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
        // Hides the leftover buttons: four choices with six buttons leave i at 4, so buttons 4 and
        // 5 are hidden.
        for (int j = i; j < viewHolder.binding.radioGroupMcqs.getChildCount(); j++) {
            viewHolder.binding.radioGroupMcqs.getChildAt(j).setVisibility(View.GONE);
        }
        // The image name maps to the asset mcq_images_2/<name>.jpg. The bitmap is returned by
        // AppUtils.loadBitmap on this thread before Glide displays it.
        if (filteredItems.get(position).getMcqImage() != null) {
            Bitmap bitmap = AppUtils.loadBitmap(context, AssetManager.ACCESS_STREAMING, "mcq_images_2/" + filteredItems.get(position).getMcqImage() + ".jpg");
            viewHolder.binding.imageViewMcq.setVisibility(View.VISIBLE);
            Glide.with(context).load(bitmap).fitCenter().into(viewHolder.binding.imageViewMcq);
        } else {
            viewHolder.binding.imageViewMcq.setVisibility(View.GONE);
        }
        // A null note hides both the heading and the text; any non-null note, even an empty one,
        // shows both.
        if (filteredItems.get(position).getSolutionNote() != null) {
            viewHolder.binding.tvHeadingSolutionNote.setVisibility(View.VISIBLE);
            viewHolder.binding.textViewSolutionNote.setVisibility(View.VISIBLE);
            viewHolder.binding.textViewSolutionNote.setText(HtmlCompat.fromHtml(filteredItems.get(position).getSolutionNote(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolder.binding.tvHeadingSolutionNote.setVisibility(View.GONE);
            viewHolder.binding.textViewSolutionNote.setVisibility(View.GONE);
        }
        // Collapses the note to two lines on every bind, because a recycled row may still carry
        // the unlimited lines left by ExpandTextClickListener.
        viewHolder.binding.textViewSolutionNote.setMaxLines(2);
        viewHolder.binding.textViewSolutionNote.setEllipsize(TextUtils.TruncateAt.END);
        viewHolder.binding.textViewSolutionNote.setOnClickListener(new ExpandTextClickListener(this,viewHolder));
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<McqQuestion> filteredList = new ArrayList<>();
            // Empty input restores everything. Otherwise the trimmed,
            // lowercased text is sought in the question after HtmlCompat.fromHtml conversion, the same form
            // shown on screen.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allItems);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (McqQuestion question : allItems) {
                    String valueToUse = question.getQuestionText();
                    // Markup in the stored question, such as tag names, is never matched, because
                    // only the rendered text is searched.
                    if (HtmlCompat.fromHtml(valueToUse, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().toLowerCase().contains(filterPattern)) {
                        filteredList.add(question);
                    }
                }
            }


            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the same list object the rows read from, so the caller's list is replaced
            // too. searchQuery is set here, on the main thread, together with the list it
            // filtered; empty input clears it.
            searchQuery = constraint.toString().isEmpty() ? null : constraint.toString();
            filteredItems.clear();
            filteredItems.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    /**
     * Click listeners are attached once per holder and look the item up by getAdapterPosition()
     * when clicked, so they act on whatever question the recycled row shows at that moment.
     */
    public class SolvedMcqViewHolder extends RecyclerView.ViewHolder {
        public SolvedMcqItemBinding binding;

        public SolvedMcqViewHolder(SolvedMcqItemBinding binding) { // view is inflated item layout
            super(binding.root);
            this.binding = binding;
            // Opens the image in ImageDialogFragment, hosted by MainActivity's fragment manager,
            // only when the row has an image name.
            binding.imageViewMcq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (filteredItems.get(getAdapterPosition()).getMcqImage() != null) {
                        ImageDialogFragment
                                .newInstance(filteredItems.get(getAdapterPosition()).getMcqImage())
                                .show(((MainActivity)context).getSupportFragmentManager(), null);
                    }
                }
            });
            binding.imageViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view's context must be a MainActivity; sharing does not depend on the
                    // row's question and simply calls shareApp.
                    MainActivity mainActivity = (MainActivity) view.getContext();
                    mainActivity.shareApp();
                }
            });
            binding.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles on the item's stored flag: 1 means favourite, so the favourite is
                    // removed, and any other value adds one. The item and icon change at once
                    // instead of waiting for a rebind.
                    if (filteredItems.get(getAdapterPosition()).getFavorite() == 1) {
                        viewModel.deleteFavorite(filteredItems.get(getAdapterPosition()).getId(), filteredItems.get(getAdapterPosition()).getCategoryId());
                        filteredItems.get(getAdapterPosition()).setFavorite(0);
                        binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_empty);
                    } else {
                        // The new entry records the question id, category id and current time.
                        // InsertFavoriteRunnable is handed to the repository's executor rather
                        // than run inside this click.
                        FavoriteMcqEntity entity = new FavoriteMcqEntity(filteredItems.get(getAdapterPosition()).getId(), filteredItems.get(getAdapterPosition()).getCategoryId(), LocalDateTime.now());
                        FavoriteRepository repository = viewModel.repository;
                        repository.executor.execute(new InsertFavoriteRunnable(repository, entity));
                        filteredItems.get(getAdapterPosition()).setFavorite(1);
                        binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_filled);
                    }
                }
            });
        }
    }


}
