package com.melnenix.pebbles.xform;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base class for handling the actual descent into the file system and handing the results
 * off to a result handler.  Note that this class is abstract on purpose.  This class is used
 * to provide an easier way to recursivly walk the file system and will spawn new threads
 * based on the {@link BaseXform} object that is returned for each object encountered, thus, the 
 * user should high level of control over what actually happens.
 * 
 *
 */
public abstract class FileSystemHierarchyWalker extends BaseXform implements XformResultListener {

  /**
   * Controls whether the failure of any one task will abort the entire walk of the file system.
   */
  private volatile boolean failOnTaskFailure = true;

  /**
   * Defines the default number of threads.
   */
  private static final int DEFAULT_THREAD_COUNT = 3;

  /**
   * The actual thread pool used to process the file system.
   */
  private volatile ThreadPoolExecutor executors;

  /**
   * Reference to the first instance of this class being created and is used to manage the
   * thread pool as well as other resources.
   */
  protected volatile FileSystemHierarchyWalker parent;

  /**
   * Used to keep track of the tasks that are running.
   */
  private volatile Set<Future<File>> runningTasks;

  /**
   * @see BaseXform#BaseXform(File)
   * 
   * @param f not null
   */
  public FileSystemHierarchyWalker(final File f) {
    // Delegates with the default of three threads; this instance becomes its own parent, and so
    // owns the pool and the task set.
    this(f, FileSystemHierarchyWalker.DEFAULT_THREAD_COUNT);
  }

  /**
   * Public constructor that accepts the size of the thread pool.
   * 
   * @see FileSystemHierarchyWalker#FileSystemHierarchyWalker(File)
   * 
   * @param f top file or directory of the portion of the file system to process
   * @param maxThreads maximum number of threads to allow
   */
  public FileSystemHierarchyWalker(final File f, final int maxThreads) {
    super(f);
    // The core size equals the max and the queue is unbounded, so at most maxThreads tasks run at
    // once and every other submission waits in the queue.
    this.executors = new ThreadPoolExecutor(maxThreads, maxThreads, 0L, TimeUnit.MILLISECONDS,
      new LinkedBlockingQueue<Runnable>());
    // Self-reference marks the root; only the root drains the tasks and shuts the pool down in
    // apply().
    this.parent = this;
    this.runningTasks = Collections.newSetFromMap(new ConcurrentHashMap<Future<File>, Boolean>());
  }

  /**
   * Protected constructor used by instances spawned by the parent instance.
   * 
   * @see FileSystemHierarchyWalker#FileSystemHierarchyWalker(File)
   * 
   * @param f not null
   * @param parent not null and is the parent instance of this class (e.g., not a child)
   */
  protected FileSystemHierarchyWalker(final File f, final FileSystemHierarchyWalker parent) {
    super(f);
    // Children share the root's pool and task set, so every task spawned anywhere in the walk is
    // seen by the root's wait loop.
    this.executors = parent.executors;
    this.parent = parent;
    this.runningTasks = parent.runningTasks;
  }

  /**
   * @see BaseXform#apply()
   * 
   * @return the file or directory that ultimately resulted from this flattening
   */
  @Override
  public File apply() {
    try {
      doApply(this.artifact);
    }
    catch (final Exception e) {
      throw new XformRuntimeException("Error while flattenting [" + this.artifact.getAbsolutePath()
        + "]", e);
    }
    finally {
      // Only the root waits, and it does so even when doApply threw, so the pool never stays alive
      // after the root returns.
      if (this.parent == this) {
        // Tasks may queue more tasks while others are being awaited, so the snapshot is re-taken
        // until the pool is idle and the set is empty.
        while (isTaskRunning()) {
          // Iterating over a copy lets tasks add new futures to the set while this loop runs.
          final Future<File>[] taskArray = this.runningTasks.toArray(new Future[0]);
          for (final Future<File> task : taskArray) {
            try {
              task.get();
            }
            catch (final Exception e) {
              e.printStackTrace();
              // With the default of true, the first failed task stops the walk; otherwise the
              // error is printed and waiting continues.
              if (this.failOnTaskFailure) {
                this.executors.shutdown();
                throw new RuntimeException("Aborting file system walk due to task error.", e);
              }
            }
            finally {
              // A future is removed only once finished, so one that is not yet done is awaited
              // again on the next pass.
              if (task.isDone()) {
                this.runningTasks.remove(task);
              }
            }
          }
        }

        this.executors.shutdown();
      }
    }
    return this.artifact;
  }

  /**
   * Does an initial check on the status of the thread pool to see if work is actually going
   * on in the background.
   * 
   * @return true iff there is still work pending or active on the thread pool
   */
  private boolean isTaskRunning() {
    // The futures set is checked as well because a task can be done executing while its future is
    // still in the set.
    return this.executors.getActiveCount() > 0 || this.executors.getQueue().size() > 0
      || this.runningTasks.size() > 0;
  }

  /**
   * Does the actual recursive descent into the given <code>inputFile</code>.  If 
   * {@link #willApply(File)} returns true for an given file, it will be queued up for
   * processing otherwise it will be ignored.
   * 
   * @param inputFile not null and may be a directory or physical disk object.  Will pass the
   *   file to the apply method if that file returns true to {@link #willApply(File)}.  If
   *   the file is a directory, then the results of {@link File#listFiles()} will be queued up
   *   for processing and then that directory will also be queued up for processing.  This will
   *   recursively iterate until all files have been parsed.
   */
  private void doApply(final File inputFile) {
    // A rejected directory is not descended into, so its whole subtree is skipped.
    if (willApply(inputFile)) {
      if (inputFile.isDirectory()) {
        // Children are submitted before their directory, but the pool may still run them in any
        // order.
        for (final File f : inputFile.listFiles()) {
          doApply(f);
        }
      }

      processFile(inputFile);
    }
  }

  /**
   * Does the actual work of running a particular transform.  Uses the {@link #getXform(File)}
   * method to find the expected {@link BaseXform} object that can be used to apply a
   * transformation to the <code>inputFile</code>.
   * 
   * @param inputFile not null.  Is used by {@link #getXform(File)} to determine which
   *   transform is valid.
   */
  private void processFile(final File inputFile) {
    // The task runs on a pool thread; getXform and handle must tolerate concurrent calls.
    final Callable<File> task = new Callable<File>() {

      @Override
      public File call() throws Exception {
        final boolean wasDirectory = inputFile.isDirectory();
        final BaseXform transform = getXform(inputFile);
        final File res = transform.apply();
        handle(res, transform);
        // a transform that produced a new directory (e.g. an extracted archive) gets walked too
        if (res.isDirectory() && (!wasDirectory || !inputFile.equals(res))) {
          // Recursion from a pool thread submits new tasks to the same shared pool.
          for (final File f : res.listFiles())
            doApply(f);
        }
        return res;
      }
    };

    final Future<File> result = this.executors.submit(task);
    // The future is recorded after submit, which is why isTaskRunning also checks the pool's
    // active and queued counts.
    this.runningTasks.add(result);
  }

  /**
   * Method that expected to be implemented by the children and contains the logic for
   * returning a valid {@link BaseXform} to work on the given file.  Should not return null.  If
   * this does not apply, if {@link #willApply(File)} returned false.
   * 
   * @param inputFile not null
   * @return a valid {@link BaseXform} object that can be used to apply a transform to the
   *   given file.
   */
  public abstract BaseXform getXform(final File inputFile);

  /**
   * Used by {@link #doApply(File)} as a criteria to see if a file or directory and any of that
   * file's or directory's children should be included in any transformation.  This is a logical
   * place to control whether to skip over object by path or to ignore based on some other 
   * criteria.
   * 
   * @param inputFile not null and is the file or directory to be checked
   * @return true iff the <code>inputFile</code> can be used in the current transformation being 
   *   performed.
   */
  public abstract boolean willApply(File inputFile);

}
