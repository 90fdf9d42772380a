/*
 * Immutable value holding an event's numeric id, name, short name and icon URL; every field is set
 * once in the constructor and only read afterwards.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public class ChirpeEvent {
    private final int id;
    private final String name;
    private final String shortName;
    private final String iconUrl;

    public ChirpeEvent(int id, String name, String shortName, String iconUrl) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
