/*
 * Shows every favorited question from all syllabus units in one searchable list. onCreate obtains
 * the view model, which onCreateView needs before it observes the favorites LiveData. On the first
 * non-empty delivery the observer walks the default units and decrypts the asset file of each unit
 * that has a favorite. It appends the questions FavoriteMcqPredicate accepts to filteredMcqs,
 * installs a SolvedMcqsAdapter over that list and detaches itself. A null or empty delivery
 * instead shows a dialog that leads back to mcqsFragment, and text in the menu's SearchView is
 * passed to the adapter's filter.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcqs.adapter.FavoriteMcqKeys;
import app.mcqs.adapter.FavoriteMcqPredicate;
import app.mcqs.adapter.FavoriteMcqsViewModel;
import app.mcqs.adapter.MarkFavoriteConsumer;
import app.mcqs.adapter.McqCategoryFilter;
import app.mcqs.adapter.SolvedMcqsAdapter;
import app.mcqs.adapter.SyllabusUnit;
import app.mcqs.adapter.ValueExtractor;

import app.mcqs.data.entity.FavoriteMcqEntity;
import app.mcqs.security.CipherKeyProvider;

import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class AllFavoriteMcqsFragment extends Fragment {
    public RecyclerView recyclerView;
    public FavoriteMcqsViewModel viewModel;
    public SolvedMcqsAdapter adapter;
    /**
     * favoriteMcqs is replaced by each decrypted unit in turn, so it holds one unit's questions at
     * a time. filteredMcqs gathers the matches of every unit and is the list the adapter shows.
     */
    public List<McqQuestion> favoriteMcqs, filteredMcqs;
    public SearchView searchView;
    /**
     * Built by Collectors.toMap, which throws IllegalStateException if two entities yield the same
     * key.
     */
    public Map<String, Integer> favorites;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_favorite_mcqs, container, false);

        recyclerView = view.findViewById(R.id.recycler_view_all_favorite_mcqs);

        favoriteMcqs = new ArrayList<>();
        filteredMcqs = new ArrayList<>();

        // The observer is bound to the view's lifecycle, so it stops receiving once the view is
        // destroyed. Using the FavoritesObserver subclass makes `this` inside onChanged the
        // observer itself, which is what the predicate below and removeObserver receive.
        viewModel.getFavoriteMcqs().observe(getViewLifecycleOwner(), new FavoritesObserver() {
            @Override
            public void onChanged(List<FavoriteMcqEntity> favoriteMcqEntities) {

                // A null list and an empty list both fall to the dialog branch.
                if (favoriteMcqEntities !=null && favoriteMcqEntities.size() > 0){
                    favorites = new HashMap<>();
                    if (favoriteMcqEntities.size() > 0){
                        favorites = (Map<String, Integer>) favoriteMcqEntities.stream().collect(Collectors.toMap(FavoriteMcqKeys.KEY, ValueExtractor.instance));
                    }

                    // Units are visited in the order defaultUnits returns them, and that order
                    // becomes the order of the displayed list.
                    ArrayList<SyllabusUnit> syllabusUnits = SyllabusUnit.defaultUnits();

                    for (SyllabusUnit unit : syllabusUnits){
                        List<FavoriteMcqEntity> categoryFavoriteMcqs = new ArrayList<>();
                        List<McqQuestion> currentCategoryFavoriteMcqs = new ArrayList<>();

                        // limit(1) is enough because the code only needs to know whether the unit
                        // has any favorite, and the stream stops at the first match.
                        categoryFavoriteMcqs = favoriteMcqEntities.stream().filter(new McqCategoryFilter(unit)).limit(1).collect(Collectors.toList());

                        if (categoryFavoriteMcqs.size() > 0){
                            String fileName = unit.fileName;

                            // Decrypt the sealed questions stored in this unit's asset file
                            try {
                                // A missing asset throws here and is handled by the catch below,
                                // so that unit is skipped without stopping the loop.
                                InputStream inputStream = getContext().getAssets().open("mcqs_2/" + fileName);
                                ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                                List<SealedObject> sealedObjectList = (List<SealedObject>) objectInputStream.readObject();

                                // One cipher is initialised for decryption with the provided key
                                // and then reused for every sealed object in the file.
                                Cipher c = Cipher.getInstance("DES");
                                c.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());

                                ArrayList<McqQuestion> unsealedObjects = new ArrayList<>();
                                McqQuestion mcqQuestion;

                                for (SealedObject sealedObject: sealedObjectList){
                                    mcqQuestion = (McqQuestion) sealedObject.getObject(c);
                                    unsealedObjects.add(mcqQuestion);
                                }
                                // The previous unit's matches were already copied into
                                // filteredMcqs, so replacing this list loses nothing.
                                favoriteMcqs = unsealedObjects;

                                objectInputStream.close();
                                inputStream.close();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            currentCategoryFavoriteMcqs = favoriteMcqs.stream()
                                    .filter(new FavoriteMcqPredicate(this, unit))
                                    .collect(Collectors.toList());

                            // MarkFavoriteConsumer runs on each matched question before it is
                            // added to the displayed list.
                            currentCategoryFavoriteMcqs.stream().forEach(MarkFavoriteConsumer.INSTANCE);

                            // Matches are appended, never replaced, so filteredMcqs grows unit by
                            // unit in the loop's order.
                            filteredMcqs.addAll(currentCategoryFavoriteMcqs);
                        }
                    }

                    // The adapter exists only from this point on. onQueryTextChange filters
                    // through it once it exists.
                    adapter = new SolvedMcqsAdapter(getActivity(), filteredMcqs, viewModel);
                    // Done only after the loop, so the adapter is created once with the full list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                    // filteredMcqs is never cleared. Without this removal, a later delivery, for
                    // example after a favorite changes, would append every match a second time.
                    viewModel.getFavoriteMcqs().removeObserver(this);
                }
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("No favorite mcqs found!");
                    // Not cancelable, so back presses and outside touches cannot dismiss it, and
                    // the OK button is the only way out.
                    builder.setCancelable(false);

                    DialogInterface.OnClickListener okAction = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Popping up to and including mcqsFragment removes this screen and any
                            // existing mcqsFragment before navigating, so the destination is not
                            // stacked twice.
                            Navigation.findNavController(view).navigate(R.id.mcqsFragment, null, new NavOptions.Builder()
                                    .setPopUpTo(R.id.mcqsFragment, true).build());
                        }
                    };

                    builder.setPositiveButton("ok", okAction);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The SearchView comes from the host's menu. Hiding the keyboard and dropping the focus
        // listener stops it acting on this fragment's activity after the view is gone.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the search box is not set up.
        setHasOptionsMenu(true);

        // Scoped to this fragment, so onCreateView can rely on it because onCreate always runs
        // first.
        viewModel = new ViewModelProvider(this).get(FavoriteMcqsViewModel.class);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is not inflated here. The search item comes from the menu the host already
        // built and is only made visible for this screen.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);

        searchView = (SearchView) item.getActionView();
        // Expanded and focused at once so the user can type without tapping the search icon first.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // The query is cleared without submitting it when focus leaves, so the next
                    // focus starts from an empty box.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is null until the first non-empty delivery, so typing before then is
                // ignored.
                if (adapter != null) {
                    adapter.filter.filter(newText);
                }
                return false;
            }
        });
    }

    /** The favorites observer; predicates built with it read this fragment's maps. */
    public abstract class FavoritesObserver implements Observer<List<FavoriteMcqEntity>> {
        public final AllFavoriteMcqsFragment fragment = AllFavoriteMcqsFragment.this;
    }
}
