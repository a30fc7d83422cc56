package it.dado997.WorldMania.Gui;

import it.dado997.WorldMania.Translations.T;

/**
 * Search button of a paged screen; an object matches when one of its texts contains the term.
 */
public abstract class BasicSearch<OBJECT> {

    public abstract String[] getSearchableText(OBJECT object);

    public XMaterial getIcon() {
        return XMaterial.COMPASS;
    }

    public String getTitle() {
        return T.GUI_SEARCH.toString();
    }

    public String getAction() {
        return T.GUI_SEARCH_LORE.toString();
    }
}
