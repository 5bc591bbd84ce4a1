/*
 * Launches the app, checks that the first screen is the dashboard showing exactly four entries,
 * then prints the toolbar title and each entry.
 */
package com.garnero.pst_jest_iba_test_teachers_guide;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class StartTest extends AppTest {

    /** The README's start command runs this test: it prints what the first screen shows. */
    @Test
    public void startsOnTheDashboard() {
        launch();
        assertEquals(R.id.dashboardFragment, destination());
        List<String> shown = texts(activity.findViewById(R.id.nav_host_fragment));
        // The entries are compared as an ordered list, so reordering or renaming any dashboard
        // entry fails this test.
        assertEquals(Arrays.asList("MCQs", "Mock Tests", "Subject-wise MCQs", "Class-wise MCQs"), shown);
        System.out.println("== " + activity.toolbar.getTitle() + " ==");
        shown.forEach(text -> System.out.println("[ " + text + " ]"));
    }
}
