/*
 * Filters syllabus units down to one subject by comparing each unit's categoryId with the
 * fragment's subjectType.
 */
package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqCategoryFragment;

import java.util.function.Predicate;

/**
 * Keeps the units of the fragment's subject (SyllabusUnit.categoryId).
 */
public final class SubjectWiseFilter implements Predicate<SyllabusUnit> {

    public final McqCategoryFragment fragment;

    public SubjectWiseFilter(McqCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(SyllabusUnit unit) {
        // subjectType is read on each call, so whatever value the fragment holds at that moment
        // applies.
        return unit.categoryId == fragment.subjectType;
    }
}
