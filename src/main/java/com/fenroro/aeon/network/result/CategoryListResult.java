/*
 * Response whose payload nests two category lists one level down: getResult gives the
 * CategoryResult, its getCategory gives CategoryInfo, and that holds the news and countries lists.
 */
package com.fenroro.aeon.network.result;

import com.fenroro.aeon.network.data.Category;

import java.util.ArrayList;

public class CategoryListResult extends BaseResult {
    private CategoryResult results;

    @Override
    public CategoryResult getResult() {
        return results;
    }

    public static class CategoryResult {
        private CategoryInfo category;

        public CategoryInfo getCategory() {
            return category;
        }

        public void setCategory(CategoryInfo category) {
            this.category = category;
        }

        /**
         * Both lists are filled from keys matching the field names, news and countries, and either
         * one is null when its key is missing.
         */
        public class CategoryInfo {
            private ArrayList<Category> news;
            private ArrayList<Category> countries;

            public ArrayList<Category> getNews() {
                return news;
            }

            public ArrayList<Category> getCountries() {
                return countries;
            }
        }
    }
}
