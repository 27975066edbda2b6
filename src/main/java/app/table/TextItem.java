/*
 * Holds a fixed string and returns it unchanged as its TextSource text, including null.
 */
package app.table;

public final class TextItem implements TextSource {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public String text() {
        return this.text;
    }
}
