/*
 * Pulls four named Hashtable sections out of a response map and passes each one that exists to a v
 * store under the same key. setup needs a non-null map, and each section value must be a Hashtable
 * or the cast throws.
 */
package com.b.i;

import com.codename1.i.v;

import java.util.Hashtable;

public class SessionCache {
    private Hashtable data;
    private v storage;
    private Hashtable companyDetails;
    private Hashtable insuranceTypes;
    private Hashtable productDetails;
    private Hashtable galleryImages;

    public void setup(Hashtable data, v storage) {
        this.data = data;
        this.storage = storage;
        loadSections();
        saveSections();
    }


    private void loadSections() {
        companyDetails = (Hashtable) data.get("compdtlsresp1");
        insuranceTypes = (Hashtable) data.get("insurancetypesresp1");
        productDetails = (Hashtable) data.get("productdetails1");
        galleryImages = (Hashtable) data.get("galleryimages1");

    }

    private void saveSections() {
        saveSection(companyDetails, "compdtlsresp1");
        saveSection(insuranceTypes, "insurancetypesresp1");
        saveSection(productDetails, "productdetails1");
        saveSection(galleryImages, "galleryimages1");
    }

    private void saveSection(Hashtable section, String key) {
        // A section missing from the reply is not passed to storage.a at all.
        if (section != null) {
            //Save section data to storage
            storage.a(key, section);
        }
    }
}
