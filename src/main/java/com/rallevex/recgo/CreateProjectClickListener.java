/*
 * Handles a click in the project list in two steps. It reports the click to the host fragment
 * under "添加", then posts an empty fragment result under the key "createProject" for whatever
 * listener is registered for that key.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentKt;

public final class CreateProjectClickListener implements View.OnClickListener
{

    public final int type;
    public final ProjectListFragment host;

    public CreateProjectClickListener(ProjectListFragment editorHost, int i) {
        this.type = i;
        this.host = editorHost;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and the default branch run identical steps, so the type given to the constructor
        // does not change the outcome.
        switch (this.type) {
            case 0: {
                ProjectListFragment host = this.host;
                host.reportClick("添加");
                Bundle bundle = new Bundle(0);
                FragmentKt.setFragmentResult(host, "createProject", bundle);
                return;
            }
            default: {
                ProjectListFragment host2 = this.host;
                host2.reportClick("添加");
                Bundle bundle2 = new Bundle(0);
                FragmentKt.setFragmentResult(host2, "createProject", bundle2);
                return;
            }
        }
    }
}
