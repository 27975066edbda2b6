/*
 * Single-method interface for anything that yields a text string.
 */
package app.table;

public interface TextSource {
    String text();
}
