/*
 * Keeps a fixed set of fragments added to one container and switches which one is visible by
 * hiding the rest, so each fragment keeps its state instead of being recreated.
 */
package app.tab.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    /**
     * the fragment manager
     */
    public FragmentManager fragmentManager;

    /**
     * the id of the fragment container
     */
    public int containerId;

    /**
     * all fragment to be switched
     */
    public ArrayList<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;

        for (Fragment fragment : fragments) {
            // Each fragment is added and hidden in its own transaction, so none is visible until
            // showFragment runs.
            this.fragmentManager.beginTransaction().add(this.containerId, fragment).hide(fragment).commit();
        }

        // Shows the first fragment; with an empty list this does nothing.
        showFragment(0);
    }

    /**
     * An index outside the list hides every fragment; e.g. index 5 with three fragments leaves the
     * container blank. Each fragment gets its own commit.
     */
    public void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
    }
}
