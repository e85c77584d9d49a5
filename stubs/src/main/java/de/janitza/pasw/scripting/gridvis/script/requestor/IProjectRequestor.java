// Stand-in for the host's API: a script that wants the project.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import org.netbeans.api.project.Project;

public interface IProjectRequestor {
    void setProject(Project project);
}
