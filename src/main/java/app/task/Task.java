package app.task;

/**
 * Single-method contract; callers get an untyped result and must cast it to whatever the
 * implementation returns.
 */
public interface Task {
    
    /**
     * Executes the task.
     *
     * @return The result of the task execution.
     */
    Object execute();
    
}
