package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqCategoryFragment;

import java.util.function.Predicate;

/**
 * Keeps the units of the fragment's class; class 0 keeps the combined-class units.
 */
public final class ClassWiseFilter implements Predicate<SyllabusUnit> {

    public final McqCategoryFragment fragment;

    public ClassWiseFilter(McqCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(SyllabusUnit unit) {
        return unit.grade == fragment.classNumber;
    }
}
