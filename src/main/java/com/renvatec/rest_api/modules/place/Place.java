package com.renvatec.rest_api.modules.place;

import java.util.List;

/**
 * The place-details answer of the Places web API: the place's photos and address parts.
 */
public class Place {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Photos> photos;
        private List<AddressComponent> address_components;

        public List<Photos> getPhotos() {
            return photos;
        }

        public List<AddressComponent> getAddress_components() {
            return address_components;
        }
    }

    /** One part of the address, e.g. a locality or a postal code, named by its types. */
    public static class AddressComponent {
        private String long_name;
        private List<String> types;

        public String getLong_name() {
            return long_name;
        }

        public List<String> getTypes() {
            return types;
        }
    }
}
