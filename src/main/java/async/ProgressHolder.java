package async;

/**
 * An object that can report progress, has a min. of 0 and a max. value
 * defined as {@link #max}.
 */
public final class ProgressHolder {

  /**
   * Nothing here keeps this within 0 to max.
   */
  public int progress = 0;

  public final int max;

  public ProgressHolder(int max) {
    this.max = max;
  }

  @Override
  public String toString() {
    return "ProgressHolder{" +
        "progress=" + progress + "/" + max +
        '}';
  }
}
